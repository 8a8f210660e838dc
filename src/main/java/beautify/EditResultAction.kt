/*
 * Runs one of five no-argument actions on a beautify screen, chosen by kind: build the option
 * adapter, return null, deliver the current image and finish, retry the last requested style, or
 * file a one-time report on the current result. The report path reads the view model's reportState
 * and updates it atomically, so it acts only until the state says reported.
 */
package beautify

import ads3.FittingPrefs
import app.config.FeatureConfigDelegate
import app.config3.ScreenConfigs
import beauty.ui.OptionAdapter
import com.google.android.gms.internal.measurement.Y1_2
import app.android.requireKoin
import org.koin.core.context.GlobalContext
import ui.binding.BeautifyBinding
import java.lang.ref.WeakReference

/**
 * host is the screen every kind works on; any kind outside 0 to 3 selects the report branch.
 */
class EditResultAction(
    val host: SeldaRoState,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = host
                val optionList = fragment.optionItems()
                return OptionAdapter(optionList)
            }
            1 -> {
                return null
            }
            2 -> {
                val fragment = host
                val viewModel = fragment.viewModel2
                // deliverResult runs before finish and receives the current image value as it
                // stands at that moment.
                fragment.deliverResult(fragment, viewModel.currentImageState.value)
                fragment.finish()
                return Unit
            }
            3 -> {
                val fragment = host
                val viewModel = fragment.viewModel2
                val reference = WeakReference(fragment)
                // Retries the last style that was requested, if any
                if (viewModel.lastPosition != -1) {
                    // getOrNull returns null when the saved position lies beyond the current style
                    // list, and then no generation starts.
                    val selectedItem = viewModel.styleListState.value.styles.getOrNull(viewModel.lastPosition)
                    if (selectedItem != null) {
                        viewModel.generate(selectedItem, viewModel.lastPosition, reference)
                    }
                }
                return Unit
            }
            else -> {
                val fragment = host
                val viewModel = fragment.viewModel2
                val reportState = viewModel.reportState
                val reportPayload = reportState.value
                val isReported = reportPayload.isReported
                if (!isReported) {
                    val instance = FittingPrefs.getInstance()
                    // The pending flag is set before the report call below.
                    instance.isExternalActionPending = true
                    val innerValue = reportState.value
                    val innerFlag = innerValue.isReported
                    if (!innerFlag) {
                        val casted = fragment.config() as ScreenConfigs
                        val sysConfig = casted.systemConfig()
                        val imageName = viewModel.currentImageState.value
                        val featureConfig = GlobalContext.requireKoin()
                            .get<FeatureConfigDelegate>(FeatureConfigDelegate::class, null, null)
                        val appName = featureConfig.commonConfig.appName()
                        val cardList = viewModel.styleListState.value.styles
                        val styleItem = cardList.getOrNull(viewModel.currentPosition())
                        val styleItemTag = styleItem?.name ?: ""
                        // For app name "Cam", style "natural" and item "Soft" the title is "Cam -
                        // Beautify|natural|Soft"; a null selectedStyle appears as the text null.
                        val title = appName + " - Beautify|" + viewModel.selectedStyle + "|" + styleItemTag
                        Y1_2.r(fragment, "feedback@mail.example", imageName, title, sysConfig.packageNameProvider)
                    }
                    var oldValue: StyleReportState
                    var newValue: StyleReportState
                    // The loop retries until compareAndSet succeeds and always ends with both
                    // isReported and isHighlight true, whatever the previous value was.
                    do {
                        oldValue = reportState.value
                        newValue = StyleReportState(isReported = true, isHighlight = true)
                    } while (!reportState.compareAndSet(oldValue, newValue))
                    val bannerBinding = (fragment.binding() as BeautifyBinding).fittingView
                    // The report icon is then dimmed to 0.4 alpha.
                    bannerBinding.setReportIconAlphaReduce(true)
                    bannerBinding.setIconReportAlpha(0.4f)
                }
                return Unit
            }
        }
    }
}
