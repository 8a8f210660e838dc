package launcher

import android.app.Activity
import app.launcher.FeatureLauncher

/** Opens the all-feature screen (app.launcher.FeatureLauncher) with the caller's intent flags. */
object AllFeatureLauncher {
    /** [fromShortcut]: opened from the launcher shortcut's flow, so not from the home screen. */
    fun open(activity: Activity, flags: Int, fromShortcut: Boolean = false) {
        FeatureLauncher.startAllFeatureActivity(activity, "", flags, !fromShortcut)
    }

    /**
     * app/erase/ActionDispatcher's call: [showLoading] shows the interstitial (with its loading)
     * before the screen opens; [onLaunched] runs when it is opened.
     */
    fun start(activity: Activity, flags: Int, showLoading: Boolean = false, onLaunched: (() -> Any?)? = null) {
        FeatureLauncher.openAllFeatures(activity, flags, showInterstitial = showLoading) { onLaunched?.invoke() }
    }
}
