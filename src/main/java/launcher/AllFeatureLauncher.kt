package launcher

import android.app.Activity
import app.launcher.FeatureLauncher

/** Opens the all-feature screen (app.launcher.FeatureLauncher) with the caller's intent flags. */
object AllFeatureLauncher {
    /** [fromShortcut]: opened from the launcher shortcut's flow, so not from the home screen. */
    fun open(activity: Activity, flags: Int, fromShortcut: Boolean = false) {
        FeatureLauncher.startAllFeatureActivity(activity, "", flags, !fromShortcut)
    }
}
