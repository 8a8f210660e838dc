package fittingads

import adconfig.AdConfig
import android.app.Activity
import org.koin.java.KoinJavaComponent
import prefs.AppPreferences
import reward.requestRewardAd

/** The fitting feature's reward ad: its preferences (prefs.AppPreferences) and the request for the next reward ad. */
class FittingRewardRequester(val preferences: AppPreferences) {
    /** The app's ad config, null while Koin provides none. */
    fun adConfig(): AdConfig? = KoinJavaComponent.getOrNull(AdConfig::class.java)

    fun requestReward(activity: Activity, highId: String, id: String, showHigh: Boolean, show: Boolean) =
        requestRewardAd(activity, highId, id, showHigh, show)
}
