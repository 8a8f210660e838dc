package callbacks

import android.util.Log

/**
 * Callbacks handed to the in-app update manager, by [kind] (18: an update check was made, 19: the
 * update prompt is shown), which only note it in the log; with an argument, kind 27 names the photo
 * picker screen in its TrackingConfig.
 */
class CallbackLambdas(private val kind: Int) : () -> Unit, (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        (arg as? screenconfig.TrackingConfig)?.screenName = "select_photo"
    }

    override fun invoke() {
        when (kind) {
            18 -> Log.d("AppUpdateManager", "update check done")
            else -> Log.d("AppUpdateManager", "update prompt shown")
        }
    }
}
