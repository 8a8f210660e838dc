package app.ads7

import android.app.Activity

/**
 * Shows the splash's app-open ad. The splash loads only interstitial and native ads, so none is
 * held here and the flow goes straight on.
 */
object AppOpenAdManager {
    fun show(activity: Activity, callback: AppOpenManager) {
        callback.loadNextAd()
    }
}
