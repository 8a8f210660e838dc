package generation

import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import expand.GenerateFailureTask
import params.GenerateOption

/**
 * A failed expand generation: the error code goes to GenerateFailureTask, which shows the failed
 * message or, past the failure limit, the service-failure dialog with a retry of option.
 */
class GenerateErrorHandler(
    private val activity: ExpandEditActivity,
    private val option: GenerateOption,
    private val message: String,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        activity.loadingDialog?.dismissIfShowing()
        activity.runOnUiThread(GenerateFailureTask(activity, code, option, message))
    }
}
