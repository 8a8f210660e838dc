package app.config

import admodel.AdInterstitial
import android.app.Activity
import app.prefs2.AppPrefs
import common.CommonConfig
import global.AppHolder
import navigation.ShareRouterBase
import org.koin.core.context.GlobalContext

/**
 * The feature modules' shared config, with only what the built code calls: its preferences give
 * the app's chosen language, which the feature screens apply in attachBaseContext, and it holds the
 * erase (remove object) feature's two reward-ad flags that the remote config sync updates. The
 * feature hub (app/feature/beauty/AllFeatureAction) shares and goes back through it.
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

    /** The same two flags under the names the other features' remote-config syncs use. */
    fun setSubFeatureFlags(showRewardHigh: Boolean, showReward: Boolean) = setSubFeatureFlagsQ(showRewardHigh, showReward)
    fun setShowGenOReward(showRewardHigh: Boolean, showReward: Boolean) = setSubFeatureFlagsQ(showRewardHigh, showReward)

    /** The feature's reward ad (an empty holder while it loads); null when none or the load failed. */
    private var subFeatureAd: AdInterstitial? = null

    fun setSubFeatureListener(ad: AdInterstitial?) {
        subFeatureAd = ad
    }

    /** The other names the features' ad callbacks store the same reward slot by. */
    fun removeAdsListener(ad: AdInterstitial?) = setSubFeatureListener(ad)
    fun addAdsListener(ad: AdInterstitial?) = setSubFeatureListener(ad)
    fun removeSubFeatureListener(ad: AdInterstitial?) = setSubFeatureListener(ad)
    fun setRewardAd(ad: AdInterstitial?) = setSubFeatureListener(ad)
    fun setBannerAd(ad: AdInterstitial?) = setSubFeatureListener(ad)
    fun addSubFeatureCallback(ad: AdInterstitial?) = setSubFeatureListener(ad)
    fun addSubFeatureListener(ad: AdInterstitial?) = setSubFeatureListener(ad)

    /** The feature's reward ad units (high floor first); the stand-in ads load any non-blank id. */
    var rewardHighAdUnitId: String = "ca-app-pub-reward-high"
    var rewardAdUnitId: String = "ca-app-pub-reward"

    inner class SubFeatureConfig {
        fun getSubFeatureHolder(): AdInterstitial? = subFeatureAd
        fun getSubFeatureListener(): AdInterstitial? = subFeatureAd
        fun getSubFeatureTitle(): String = rewardHighAdUnitId
        fun getSubFeatureTag(): String = rewardAdUnitId
        fun getSubFeatureName(): String = rewardHighAdUnitId
        fun getSubFeatureSubtitle(): String = rewardAdUnitId
    }

    val subFeatureConfig = SubFeatureConfig()

    inner class AllAdsConfig {
        fun cachedRewardAd(): AdInterstitial? = subFeatureAd
        fun rewardHighAdUnitId(): String = rewardHighAdUnitId
        fun rewardAdUnitId(): String = rewardAdUnitId
    }

    val allAdsConfig = AllAdsConfig()

    inner class AdConfig {
        fun getCachedRewardAd(): AdInterstitial? = subFeatureAd
        fun getPrimaryRewardAdId(): String = rewardHighAdUnitId
        fun getSecondaryRewardAdId(): String = rewardAdUnitId
    }

    val adConfig = AdConfig()

    /** The modules' common settings (the FileProvider authority the share screen and its sender use). */
    val commonConfig: CommonConfig by lazy { CommonConfig(AppHolder.application) }

    /** The feature hub's share: the host's share route (app/beautify/wiring/ShareLauncher) opens the share screen on [path]. */
    fun shareImage(activity: Activity, path: String) {
        GlobalContext.get().get<ShareRouterBase>().openShare(activity, path)
    }

    /** The feature hub's back (app/feature/beauty/AllFeatureAction 0): hands back to the host screen under the hub. */
    fun launch(activity: Activity) {
        activity.finish()
    }
}
