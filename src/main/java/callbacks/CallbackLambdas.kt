package callbacks

import android.util.Log

/**
 * Callbacks handed to the in-app update manager, by [kind] (18: an update check was made, 19: the
 * update prompt is shown). Both only note it in the log.
 */
class CallbackLambdas(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            18 -> Log.d("AppUpdateManager", "update check done")
            else -> Log.d("AppUpdateManager", "update prompt shown")
        }
    }
}
