package app.fitting

import admodel.AdInterstitial
import android.app.Activity
import app.ads6.AdManager
import app.billing.BillingManager
import app.config4.IdAdsRewardConfig as AdsRewardConfig
import app.di5.ModuleProvider
import app.lifecycle.ActivityTask
import ads.AdCallbackTask
import prefs.AppPreferences as FittingPreferences
import java.lang.ref.WeakReference

/**
 * Loads the rewarded ads used by the fitting feature and keeps the current
 * one in the shared holder com.facebook.applinks.b_2.a.
 */
class FittingAdManager(private val fittingPref: FittingPreferences) {

    // Supplies the provider's reward ad and the callback that replaces it.
    private val adProvider: AdsRewardConfig? by lazy { ModuleProvider(5).invoke() as AdsRewardConfig? }

    fun getFittingAd(): AdsRewardConfig? = adProvider

    /**
     * Hands a new AdInterstitial to the provider's callback and starts loading
     * a rewarded ad for the given unit id.
     */
    fun loadAd(activity: Activity, adUnitId: String) {
        // The provider's callback gets a fresh AdInterstitial before the new load starts.
        getFittingAd()?.rewardAdCallback?.invoke(AdInterstitial())
        // The shared holder takes whatever loadRewardAd returns.
        com.facebook.applinks.b_2.a = AdManager
            .getInstance()
            .loadRewardAd(
                activity,
                adUnitId,
                AdCallbackTask(this, 6, activity),
            )
    }

    /**
     * Does nothing if purchases are restored or a current ad is loaded or of
     * type 2. Otherwise loads the high-reward ad when it is enabled, else the
     * regular one when that is enabled.
     */
    fun showRewardAd(activity: Activity, highAdUnitId: String, adUnitId: String, showHighReward: Boolean, showReward: Boolean) {
        val restored = BillingManager.getInstance().isRestored
        val preloadedIsReward = com.facebook.applinks.b_2.a?.status == 2
        val preloadedHasLoaded = com.facebook.applinks.b_2.a?.isReady() == true
        val fittingAd = getFittingAd()
        val rewardAd: AdInterstitial? = fittingAd?.rewardAd?.invoke()
        val canUseRewardAd = rewardAd?.isReady() == true
        val rewardAdIsReward = rewardAd?.status == 2

        // Returns when there is no ad state at all and neither reward kind is enabled.
        if (!restored && !preloadedIsReward && !preloadedHasLoaded && !canUseRewardAd && !rewardAdIsReward && !showHighReward && !showReward) {
            return
        }
        // Returns when any restore or ad condition holds. Past both checks, no ad is loaded or of
        // type 2, purchases aren't restored, and at least one flag is true.
        if (restored || preloadedIsReward || preloadedHasLoaded || canUseRewardAd || rewardAdIsReward) {
            return
        }
        // The high-reward callback gets showReward and the regular unit id; a weak reference keeps
        // the pending load from holding the activity.
        if (showHighReward) {
            val weakActivity = WeakReference(activity)
            getFittingAd()?.rewardAdCallback?.invoke(AdInterstitial())
            com.facebook.applinks.b_2.a = AdManager
                .getInstance()
                .loadRewardAd(
                    activity,
                    highAdUnitId,
                    ActivityTask(this, showReward, weakActivity, adUnitId, 6),
                )
        } else {
            // Reached only when showHighReward is false, so showReward must be true here.
            loadAd(activity, adUnitId)
        }
    }

    /**
     * Makes the provider's loaded ad the current one when the current one
     * isn't loaded; otherwise loads new ads for a still active activity.
     */
    fun maybeShowReward(weakActivity: WeakReference<Activity>) {
        val fittingAd = getFittingAd()
        val rewardAd: AdInterstitial? = fittingAd?.rewardAd?.invoke()
        val preloadedHasLoaded = com.facebook.applinks.b_2.a?.isReady() == true

        if (!preloadedHasLoaded && rewardAd?.isReady() == true) {
            // The provider's ad is ready while the current one isn't: use it.
            com.facebook.applinks.b_2.a = rewardAd
            return
        }

        val activity = weakActivity.get()
        // New loads start only for an activity that is still alive.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // Both ids are empty when no provider is available.
            val highId = if (getFittingAd() != null) "YOUR_HIGH_REWARD_AD_UNIT_ID" else ""
            val lowId = if (getFittingAd() != null) "YOUR_REWARD_AD_UNIT_ID" else ""
            // Both reward kinds count as enabled when the preferences hold no value.
            showRewardAd(
                activity,
                highId,
                lowId,
                fittingPref.preferences().getBoolean("show_fitting_gen_o_reward_high", true),
                fittingPref.preferences().getBoolean("show_fitting_gen_o_reward", true),
            )
        }
    }
}
