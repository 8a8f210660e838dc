/*
 * Handles a failed expand generation when the Runnable runs. It compares the device's stored
 * failed-generation count with a limit from the UI config. At or above the limit, it shows a
 * service-failure dialog whose retry re-runs generation through DeferredAction kind 0. Below the
 * limit, it increments the count and shows a fading service message.
 */
package expand

import com.zallalio.beauty_full.R
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import dialog.ContentDialogType as ExpandDialogType
import app.di.ServiceLocator
import params.GenerateOption
import app.dispatch2.ViewUtils

/**
 * A failed expand generation (kind 0). R8 had merged two library runnables into this class as well
 * (AppLovin's sensor registration and the datatransport upload); those stay with their libraries.
 */
class GenerateFailureTask : Runnable {
    /**
     * Holds the activity, the generate option and the msg string; DeferredAction kind 0 later
     * casts that string as its path.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val requestCode: Int
    val kind: Int

    constructor(activity: ExpandEditActivity, requestCode: Int, serviceConfig: GenerateOption, msg: String) {
        kind = 0
        first = activity
        this.requestCode = requestCode
        second = serviceConfig
        third = msg
    }

    override fun run() {
        when (kind) {
            0 -> {
                val failedCountOnThisDevice = ServiceLocator.appModule.actionConfig.prefs.getInt(
                    "count_gen_failed", 0)
                // Throws when the UI config has not been set up, so the locator must be
                // initialised before any failure is handled.
                val uiConfig = ServiceLocator.uiConfigInstance
                    ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
                val failureLimit = uiConfig.featureConfig.getSubFeatureIndex()
                val activity = first as ExpandEditActivity
                // Example with a limit of 3: failures that read counts 0, 1 and 2 take the else
                // branch and raise the count to 3, and the fourth failure, reading 3, shows the
                // dialog instead.
                if (failedCountOnThisDevice >= failureLimit) {
                    activity.viewModel.logEvent("service_failure")
                    val retryAction = DeferredAction(activity, second as GenerateOption, third as String, 0)
                    activity.loadingDialog?.dismissIfShowing()
                    // Close runs EditActionCallback id 7, which resets the count and opens the
                    // all-feature screen; retry invokes the deferred action; the third callback
                    // does nothing.
                    activity.showDialog(true, false, ExpandDialogType.ServiceFailure,
                        EditActionCallback(activity, 7),
                        { retryAction() },
                        { }
                    )
                } else {
                    val prefsImpl = ServiceLocator.appModule.actionConfig
                    prefsImpl.setCountGenFailed(prefsImpl.prefs.getInt("count_gen_failed", 0) + 1)
                    prefsImpl.prefs.getInt("count_gen_failed", 0)
                    // Request code 1002 logs service_failure and any other code logs gen_failure;
                    // both show the same service message.
                    if (requestCode == 1002) {
                        activity.viewModel.logEvent("service_failure")
                        ViewUtils.showFadingText(activity.binding.tvGenerateFailed, activity.getString(R.string.service_message))
                    } else {
                        activity.viewModel.logEvent("gen_failure")
                        ViewUtils.showFadingText(activity.binding.tvGenerateFailed, activity.getString(R.string.service_message))
                    }
                }
            }
        }
    }
}
