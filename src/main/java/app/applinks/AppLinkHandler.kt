package app.applinks

import app.ads6.AdManager
import admodel.AdInterstitial
import android.app.Activity
import app.billing.BillingManager
import app.config.FeatureConfigDelegate
import app.di.ServiceLocator
import app.lifecycle.ActivityCallback
import app.lifecycle.ActivityTask
import melrerio.ExpandPreferences
import java.lang.ref.WeakReference

/**
 * Decides whether to start loading a reward ad for a sub feature, based on the
 * restored purchase state and on the reward ads that are already loaded.
 */
class AppLinkHandler(val pref: ExpandPreferences) {

    /**
     * Loading a reward ad goes through this shared ad slot, and the other methods read it to see
     * what is already loaded.
     */
    companion object {
        /**
         * Registers a new reward ad holder and starts loading the reward ad for [subFeatureName].
         */
        @JvmStatic
        fun fetchAppLinks(activity: Activity, subFeatureName: String) {
            val adsConfig = ServiceLocator.getAdsConfig()
            val rewardAd = AdInterstitial()
            (adsConfig as FeatureConfigDelegate).addSubFeatureCallback(rewardAd)
            com.facebook.applinks.b_2.a = AdManager.getInstance().loadRewardAd(
                activity,
                subFeatureName,
                ActivityCallback(activity, 1)
            )
        }
    }

    /**
     * Starts loading a reward ad unless purchases were restored or a reward ad is already available.
     *
     * @param activity The current activity
     * @param subFeatureName The sub feature used to load the reward ad
     * @param subFeatureNameRwd The sub feature for the follow-up reward ad loading
     * @param showRewardAd Whether to load the reward ad with a follow-up task
     * @param preloadInterstitial Whether to load the reward ad for [subFeatureNameRwd] only
     */
    fun handleDeepLink(
        activity: Activity,
        subFeatureName: String,
        subFeatureNameRwd: String,
        showRewardAd: Boolean,
        preloadInterstitial: Boolean
    ) {
        val isRestored = BillingManager.getInstance().isRestored
        val pendingAd = com.facebook.applinks.b_2.a
        val listener = (ServiceLocator.getAdsConfig() as FeatureConfigDelegate).subFeatureConfig.getSubFeatureHolder()
        // State 2 counts as available, for both the stored ad and the listener.
        if (isRestored
            || pendingAd?.status == 2
            || pendingAd?.isReady == true
            || listener?.isReady == true
            || listener?.status == 2
        ) {
            // Purchases restored or a reward ad is already available - do nothing
            return
        }

        if (!showRewardAd && !preloadInterstitial) {
            // Neither loading mode requested
            return
        }

        if (showRewardAd) {
            // Weak, so the pending task does not keep a finished activity alive.
            val weakActivity = WeakReference(activity)
            (ServiceLocator.getAdsConfig() as FeatureConfigDelegate).addSubFeatureCallback(AdInterstitial())
            // The follow-up task gets preloadInterstitial and subFeatureNameRwd to decide on a
            // second load.
            com.facebook.applinks.b_2.a = AdManager.getInstance().loadRewardAd(
                activity,
                subFeatureName,
                ActivityTask(preloadInterstitial, weakActivity, this, subFeatureNameRwd, 3)
            )
        } else {
            // Only preloadInterstitial is set, so only the subFeatureNameRwd ad is loaded.
            fetchAppLinks(activity, subFeatureNameRwd)
        }
    }

    /**
     * Reuses the sub feature's ready reward ad, or else retries loading for the activity if it is still alive.
     */
    fun retryPendingLink(weakActivity: WeakReference<*>) {
        val listener = (ServiceLocator.getAdsConfig() as FeatureConfigDelegate).subFeatureConfig.getSubFeatureHolder()

        val ad = com.facebook.applinks.b_2.a
        // The listener's ready ad is adopted into the shared slot instead of loading a new one.
        if (ad?.isReady != true && listener != null && listener.isReady) {
            com.facebook.applinks.b_2.a = listener
            return
        }

        val activity = weakActivity.get() as Activity? ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // handleDeepLink repeats its checks, so a restored purchase or a ready ad still stops the
        // load.
        handleDeepLink(
            activity,
            (ServiceLocator.getAdsConfig() as FeatureConfigDelegate).subFeatureConfig.getSubFeatureName(),
            (ServiceLocator.getAdsConfig() as FeatureConfigDelegate).subFeatureConfig.getSubFeatureSubtitle(),
            pref.isShow422GenORewardHigh,
            pref.isShow422GenOReward
        )
    }
}
