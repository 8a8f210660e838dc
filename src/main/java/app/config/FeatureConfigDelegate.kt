package app.config

import admodel.AdInterstitial
import app.prefs2.AppPrefs

/**
 * The feature modules' shared config, with only what the built code calls: its preferences give
 * the app's chosen language, which the feature screens apply in attachBaseContext, and it holds the
 * erase (remove object) feature's two reward-ad flags that the remote config sync updates.
 */
class FeatureConfigDelegate(val preferences: Preferences = Preferences()) {
    class Preferences {
        /** The language the user chose (AppPrefs "language_code", "en" before any choice). */
        fun getSecondaryPrefValue(): String = AppPrefs.instance?.languageCode ?: "en"
    }

    var showRemoveRewardHigh: Boolean = true
        private set
    var showRemoveReward: Boolean = true
        private set

    fun setSubFeatureFlagsQ(showRewardHigh: Boolean, showReward: Boolean) {
        showRemoveRewardHigh = showRewardHigh
        showRemoveReward = showReward
    }

    /** The feature's reward ad (an empty holder while it loads); null when none or the load failed. */
    private var subFeatureAd: AdInterstitial? = null

    fun setSubFeatureListener(ad: AdInterstitial?) {
        subFeatureAd = ad
    }

    inner class SubFeatureConfig {
        fun getSubFeatureHolder(): AdInterstitial? = subFeatureAd
    }

    val subFeatureConfig = SubFeatureConfig()
}
