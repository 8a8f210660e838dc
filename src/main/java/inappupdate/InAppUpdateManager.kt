package inappupdate

import android.app.Activity
import android.util.Log
import java.lang.ref.WeakReference

/**
 * The in-app update manager, one per process (instance). Its callers name its two settings
 * differently: the update style ("off_pop_up_update", "force_update", ...) is remoteKey, updateMode
 * or style, and the optional-update count is updateType, updatePriority or optionalUpdateTimesShow;
 * each pair of names reads and writes one value.
 * Play Core in-app updates are not served here, so a check always finds no update: no update flow
 * is shown and the show callbacks are not called.
 */
class InAppUpdateManager {
    var style: String = "off_pop_up_update"
    var optionalUpdateTimesShow: Int = 1

    // Set false by the splash on each run so the prompt may be shown again.
    var shown: Boolean = false

    // The activity of the last check, for showing a refused forced update again.
    var activityRef: WeakReference<Activity>? = null

    var remoteKey: String
        get() = style
        set(value) { style = value }
    var updateMode: String
        get() = style
        set(value) { style = value }
    var updateType: Int
        get() = optionalUpdateTimesShow
        set(value) { optionalUpdateTimesShow = value }
    var updatePriority: Int
        get() = optionalUpdateTimesShow
        set(value) { optionalUpdateTimesShow = value }

    fun checkForUpdateFlow(activity: Activity, onShowInAppUpdate: () -> Unit) {
        activityRef = WeakReference(activity)
        Log.d("AppUpdateManager", "No update available")
    }

    fun showUpdate(activity: Activity, onShowInAppUpdate: () -> Unit) {
        activityRef = WeakReference(activity)
        Log.d("AppUpdateManager", "No update available")
    }

    /** Another name of checkForUpdateFlow. */
    fun checkForUpdate(activity: Activity, onShowInAppUpdate: () -> Unit) = checkForUpdateFlow(activity, onShowInAppUpdate)

    companion object {
        @JvmField
        var instance: InAppUpdateManager? = null

        /** The manager, created on first use. */
        @JvmStatic
        fun getInstance(context: android.content.Context): InAppUpdateManager =
            instance ?: InAppUpdateManager().also { instance = it }
    }
}
