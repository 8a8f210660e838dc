package analytics

import adcore.AdHolder
import ads.AdCallbackTask
import android.app.Activity
import app.ads6.AdManager
import app.billing.BillingManager
import app.config.FeatureConfigDelegate
import app.lifecycle.ActivityTask
import prefs.PrefStore
import admodel.AdInterstitial
import java.lang.ref.WeakReference

class AdLauncher(
    private val pref: PrefStore,
    private val vslTorveTixAllFeatureAdsConfig: FeatureConfigDelegate
) {
    /** The feature config whose reward slot the load callbacks (AdCallbackTask 3, ActivityTask 5) fill. */
    val adsConfig: FeatureConfigDelegate get() = vslTorveTixAllFeatureAdsConfig

    /**
     * Loads a reward ad for the given ad unit and stores it as the shared ad.
     *
     * @param dashboardOpen The activity requesting the ad load.
     * @param adUnitId The ad unit to load.
     */
    fun preloadAd(
        dashboardOpen: Activity,
        adUnitId: String?
    ) {
        // The callback holds the activity weakly, so a pending load does not keep it alive.
        val weakActivity = WeakReference(dashboardOpen)
        vslTorveTixAllFeatureAdsConfig.addAdsListener(AdInterstitial())

        // Replaces whatever ad was in the shared slot.
        com.facebook.applinks.b_2.a = AdManager.getInstance().loadRewardAd(
            dashboardOpen, adUnitId, AdCallbackTask(
                this,
                3,
                weakActivity
            )
        )
    }

    fun showAdIfAllowed(
        dashboardOpen: Activity,
        enhance: String?,
        platformHeight: String?,
        reward: Boolean,
        newReward: Boolean
    ) {

        val isPremiumUser: Boolean = BillingManager.getInstance().isRestored
        val sharedAd: AdHolder? = com.facebook.applinks.b_2.a
        val full = sharedAd != null && sharedAd.status == 2
        val sharedRewardAd: AdInterstitial? = com.facebook.applinks.b_2.a
        val isAdAdShowing = sharedRewardAd != null && sharedRewardAd.isReady()
        val config = vslTorveTixAllFeatureAdsConfig
        val cachedAd = config.allAdsConfig.cachedRewardAd()
        val isHighPremium = cachedAd != null && cachedAd.isReady()
        val cachedAdLoaded = (cachedAd?.status ?: 0) == 2

        // A load starts only for non-premium users when neither the shared ad nor the cached ad is
        // ready or at status 2. With both flags false, nothing is loaded.
        if (!isPremiumUser && !full && !isAdAdShowing && !isHighPremium && !cachedAdLoaded) {
            if (!reward && !newReward) {
                return
            }
            // reward takes precedence and loads the enhance unit. Otherwise preloadAd loads the
            // platformHeight unit.
            if (reward) {
                val weakActivity = WeakReference(dashboardOpen)
                config.addAdsListener(AdInterstitial())
                com.facebook.applinks.b_2.a = AdManager.getInstance().loadRewardAd(
                    dashboardOpen, enhance, ActivityTask(
                        this,
                        newReward,
                        weakActivity,
                        platformHeight,
                        5
                    )
                )
            } else {
                preloadAd(
                    dashboardOpen,
                    platformHeight
                )
            }
        }
    }

    /**
     * Uses the cached ad as the shared ad when it is ready and no shared ad is ready;
     * otherwise loads a new ad for the activity if it is still alive.
     *
     * @param weakActivity A weak reference to the current activity.
     */
    fun showAllFeatureAd(
        weakActivity: WeakReference<Activity>
    ) {
        val config = vslTorveTixAllFeatureAdsConfig
        val adAllFeatures = config.allAdsConfig.cachedRewardAd()
        val adTemplate: AdInterstitial? = com.facebook.applinks.b_2.a
        // && binds tighter than ||. The new-load path runs when the shared ad is ready, or the
        // cached ad is missing or not ready.
        if (adTemplate != null && adTemplate.isReady()
            || adAllFeatures == null || !adAllFeatures.isReady()
        ) {
            val dashboardOpen = weakActivity.get()
            // A finishing or destroyed activity skips loading altogether.
            if (dashboardOpen != null && !dashboardOpen.isFinishing && !dashboardOpen.isDestroyed) {
                val allAdsConfig = config.allAdsConfig
                val rewardHighAdUnitId = allAdsConfig.rewardHighAdUnitId()
                val rewardAdUnitId = allAdsConfig.rewardAdUnitId()
                // The high reward unit is passed as enhance and the regular unit as
                // platformHeight. Both flags default to true.
                showAdIfAllowed(
                    dashboardOpen,
                    rewardHighAdUnitId,
                    rewardAdUnitId,
                    pref.sharedPreferences.getBoolean("show_all_down_o_reward_high", true),
                    pref.sharedPreferences.getBoolean("show_all_down_o_reward", true)
                )
            }
        } else {
            // A ready cached ad is promoted to the shared slot instead of loading a new one.
            com.facebook.applinks.b_2.a = adAllFeatures
        }
    }
}
