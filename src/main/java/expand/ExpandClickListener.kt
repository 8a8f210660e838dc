/*
 * Click handler for the expand edit screen, chosen by kind: 0 goes back, 1 opens a prompt input
 * sheet, and any other kind starts the generate flow. That flow records a start time and logs the
 * screen and ratio. When the Y1_2.o() check passes, it either generates or asks for confirmation
 * first; otherwise it logs a failed result and shows the service message.
 */
package expand

import analytics.Analytics
import tracking.SolutionTimer as AnalyticsSolutionTimer
import android.view.View
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.R
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import dialog.ContentDialogType as ExpandDialogType
import app.ui.dialog.TextInputSheet
import app.di.ServiceLocator
import analytics.EventTimer
import analytics.FeatureHelper as ResultTracker
import app.dispatch2.ViewUtils
import metrics.EventLogger

class ExpandClickListener(val activity: ExpandEditActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val arg = activity
        when (kind) {
            0 -> {
                ServiceLocator.moduleApi()
                Analytics.trackScreenExit()
                arg.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val promptDialog = TextInputSheet(arg)
                // The sheet opens with the prompt text currently shown, and a submit goes to
                // ExpandDialogCallback kind 2.
                promptDialog.inputText = arg.binding.layoutPrompt.promptText.text.toString()
                promptDialog.submitCallback = ExpandDialogCallback(arg, 2)
                promptDialog.show(arg.supportFragmentManager, "ExpandPromptDialog")
                arg.textInputSheet = promptDialog
            }
            else -> {
                val timer = EventTimer.getInstance()
                // This timestamp under "generate" is what elapsed("generate") measures from in the
                // failure branch below.
                timer.startTimes["generate"] = System.currentTimeMillis()
                ServiceLocator.moduleApi()
                val ratio = arg.viewModel.selectedRatio?.value?.toString() ?: ""
                Analytics.screen("outpainting")
                Analytics.logStyle("", ratio, "outpainting")
                if (Y1_2.o()) {
                    // With no free generation left, the confirm dialog gets callback id 11, which
                    // reaches EditActionCallback's default branch and so shows an ad before
                    // starting generation.
                    if (!arg.viewModel.canGenerateFree()) {
                        arg.showDialog(false, false, ExpandDialogType.ConfirmExpand, EditActionCallback(arg, 11))
                    } else {
                        arg.startGenerate()
                    }
                } else {
                    EventLogger.track("feature_name" to "outpainting", "sdk_version" to "1.3.2-alpha07",
                        "style" to arg.viewModel.selectedRatio?.value,
                        "time_to_action" to EventTimer.getInstance().elapsed("generate"))
                    AnalyticsSolutionTimer.getInstance().start("generate_result")
                    ServiceLocator.moduleApi()
                    // Reports the outcome as failed with reason no_internet_connection and the
                    // selected ratio, then shows the service message on the failure text view.
                    ResultTracker.trackOutpaintingResult(EventTimer.getInstance().elapsed("generate_result"), "failed",
                        "no_internet_connection", arg.viewModel.selectedRatio?.value)
                    ViewUtils.showFadingText(arg.binding.tvGenerateFailed, arg.getString(R.string.service_message))
                }
            }
        }
    }
}
