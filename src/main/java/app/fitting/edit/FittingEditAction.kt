/*
 * Runs one action of the fittings edit screen, chosen by mode, against the activity's view model,
 * binding and adapter. The report branch fires at most once per view model: it sets isReported and
 * dims the report icon. Other branches open a fitting, regenerate, launch the photo picker, submit
 * in a coroutine, hide the watermark or forward an intent to the view model. invoke returns the
 * screen's edit argument for mode 7, null for mode 6, and Unit otherwise.
 */
package app.fitting.edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.config4.FittingSdkFacade as ConfigHolder
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import com.zallalio.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import fitting.ExitResult as ActivityActionIntent
import fitting.IReportAction as ContextActionIntent
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import photosource.PickPhotoSource
import pickphoto.PickPhotoArg
import prefs.AppPrefs
import settings.AppSettings

class FittingEditAction(
    val activity: VslEditFittingsActivity,
    val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // Guard that makes the report happen once, because isReported is set to true
                // further down after Y1_2.r is called.
                if (!activity.viewModel.isReported) {
                    AppPrefs.getInstance().reportPending = true
                    // Throws when the config has not been initialized yet
                    ConfigHolder.config
                    // AppSettings is looked up from the Koin global container, which must already
                    // be started, or the lookup fails.
                    val reportAddress = GlobalContext.get()
                        .get<AppSettings>(AppSettings::class, null, null).reportInfo
                        .reportAddress()
                    val imageUri = activity.viewModel.generateStateFlow.value.resultImagePath
                    val subjectPrefix = GlobalContext.get()
                        .get<AppSettings>(AppSettings::class, null, null).reportInfo
                        .subjectPrefix()
                    val adapter = activity.editAdapter
                    val position = adapter.selectedPosition
                    // Bounds check: a position of -1, or one at or past the item count (for
                    // example 3 with three items), gives null, and the subject then uses "none".
                    val selectedStyle = if (position >= 0 && position < adapter.items.size) {
                        adapter.items[adapter.selectedPosition]
                    } else {
                        null
                    }
                    val styleName = selectedStyle?.name ?: "none"
                    // The subject joins the prefix and the style name, for example "P -
                    // Fitting|none" when no style is selected.
                    Y1_2.r(
                        activity,
                        reportAddress,
                        imageUri,
                        "$subjectPrefix - Fitting|$styleName",
                        GlobalContext.get()
                            .get<AppSettings>(AppSettings::class, null, null).reportInfo
                            .extraInfo()
                    )
                    // Both the flag and the icon dimming to 0.4 alpha follow the report call, so
                    // they are skipped if that call throws.
                    activity.viewModel.isReported = true
                    val fittingView = activity.binding.fittingView
                    fittingView.setReportIconAlphaReduce(true)
                    fittingView.setIconReportAlpha(0.4f)
                }
            }

            1 -> {
                val viewModel = activity.viewModel
                // With no current style, an empty type string is passed rather than null.
                val currentStyle = activity.viewModel.currentStyle?.type ?: ""
                viewModel.openFitting(activity, currentStyle)
            }

            2 -> {
                val currentStyle2 = activity.viewModel.currentStyle
                // Regenerate only when a style is selected, and always with false as the third
                // argument.
                if (currentStyle2 != null) {
                    activity.viewModel.startGenerate(activity, currentStyle2, false)
                }
            }

            3 -> {
                val pickerLauncher = activity.pickerLauncher
                val arg = PickPhotoArg(PickPhotoSource)
                val intent = Intent(activity, VslPickPhotoActivity::class.java)
                val bundle = Bundle()
                // The picker argument travels as a Parcelable under "PICK_PHOTO_ARG", and its
                // result comes back through pickerLauncher.
                bundle.putParcelable("PICK_PHOTO_ARG", arg)
                intent.putExtras(bundle)
                pickerLauncher.launch(intent)
            }

            // lifecycleScope cancels the submit coroutine when the activity's lifecycle is
            // destroyed.
            4 -> activity.lifecycleScope.launch(block = SubmitFittingCoroutine(activity, null))

            5 -> {
                // Turning the flag off and hiding both the close icon and the watermark text keeps
                // the view model and the views in step.
                activity.viewModel.showWatermark = false
                val imgClose = activity.binding.imgClose
                imgClose.visibility = View.GONE
                val txtWatermark = activity.binding.txtWatermark
                txtWatermark.visibility = View.GONE
                Toast.makeText(activity, 2131952630, Toast.LENGTH_SHORT).show()
            }

            6 -> return null

            // Null when the activity intent has no extras or no argument under that key.
            7 -> return activity.intent.extras?.getParcelable<EditFittingArg>("KEY_EDIT_FITTING_ARG")

            8 -> activity.viewModel.handleIntent(ActivityActionIntent, activity)

            else -> activity.viewModel.handleIntent(ContextActionIntent, context = activity)
        }
        // Every mode except 6 and 7 falls through to Unit.
        return Unit
    }
}
