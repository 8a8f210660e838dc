/*
 * One callable serves five screen callbacks, and caseIndex picks which one runs on each call. Only
 * the tool-click case reads value. Each case works through the host activity and its view model:
 * it reads the temporary image path, calls optional client callbacks, gates saving on purchase
 * state, or launches a tool screen after recording the chosen tool.
 */
package app.beauty.edit

import ads.AdTrigger
import analytics.AnalyticsTracker
import android.content.Intent
import com.bumptech.glide.c_2
import app.analytics.event.ChooseOptionEvent
import model.ToolBeautyModel

/** Callbacks of the beauty preview screen: system back, download, export, back button and tool click. */
class BeautyPageActions(private val host: EditorActivity, private val caseIndex: Int) :
    (Any?) -> Unit {
    private val client get() = host.clientHost

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 /* system back */ -> {
                // onBack may be null, and the path is stored either way.
                client.onBack?.invoke(host)
                val pathTmp = host.viewModel.pathTmp.flow.value
                // Only hand back the path when it differs from the original image
                host.storeUserData(pathTmp.takeIf { it != host.viewModel.imagePath })
            }
            1 /* btnDownload */ -> {
                if (host.viewModel.isPurchased()) {
                    host.saveImageToGallery(false)
                } else {
                    // Unpurchased users get the ad route, and there the save runs only through the
                    // lambda, passing true where the purchased route passes false.
                    host.showFreeOrReward(AdTrigger.DownloadNow, { host.saveImageToGallery(true) })
                }
            }
            2 /* btnExReceiver */ -> client.onExport?.invoke(host, host.viewModel.pathTmp.flow.value)
            3 /* btnBack */ -> {
                host.viewModel.beautyConfig.callbacks.onCloseClicked()
                host.onBackPressedDispatcher.onBackPressed()
            }
            else /* onToolClicked */ -> {
                // Any index above 3 lands here, so value must be a ToolBeautyModel, otherwise the
                // cast throws ClassCastException.
                val tool = value as ToolBeautyModel
                val intent = Intent(host, host.toolActivityClass)
                intent.putExtra("tools_beauty_selected", tool.tag)
                intent.putExtra("currentBeautyParams", host.viewModel.beautyParams)
                intent.putExtra("image_edit", host.viewModel.pathTmp.flow.value)
                host.viewModel.apply {
                    val tag = tool.tag
                    // Recorded before launch, even when tag is null, so EditResultHandler can
                    // later mark this tool as edited when its result comes back.
                    state["last_tools_selected"] = tag
                    if (tag != null) {
                        val toolName = c_2.u(tag)
                        if (toolName != null) {
                            config.callbacks.onToolSelected(toolName)
                            // Time spent since the "choose_option" event was started
                            val now = System.currentTimeMillis()
                            // A missing start time counts as 0, so the logged duration then equals
                            // the current epoch time in milliseconds.
                            val startTime = AnalyticsTracker.getInstance().startTimes["choose_option"] ?: 0L
                            logEvent(ChooseOptionEvent(toolName, now - startTime))
                        }
                    }
                }
                host.editLauncher.launch(intent)
            }
        }
    }
}
