/*
 * Decides whether a reward ad should be loaded for an activity and keeps the ad returned by the
 * loader in rewardAd. showForActivity either adopts the sub-feature listener's ad when that ad is
 * already rewarded and rewardAd is not, or reads a title, a tag and two stored flags and passes
 * them to showRewardAd. showRewardAd loads nothing when billing reports isRestored or either ad
 * already has adStatus 2 or isReward set. Otherwise it loads through AdManager with a callback
 * task that receives this manager.
 */
package rewardad

import android.app.Activity
import app.ads6.AdManager
import app.billing.BillingManager
import ads.AdCallbackTask
import app.config.FeatureConfigDelegate
import app.di2.InterstitialProvider
import admodel.AdInterstitial
import enhance.EnhancePreferences as PreferencesStore
import app.lifecycle.ActivityTask
import java.lang.ref.WeakReference

/**
 * rewardAd persists across calls and is what the checks in both methods test first.
 */
class RewardAdManager(val pref: PreferencesStore) {
    var rewardAd: AdInterstitial? = null

    fun showRewardAd(
        activity: Activity,
        title: String,
        tag: String,
        isReward: Boolean,
        isRewardSub: Boolean
    ) {

        // check premium
        val isPremium = BillingManager.getInstance().isRestored
        val isPurchase =
            rewardAd?.adStatus == 2
        val isRewardFb = rewardAd?.isReward == true
        val subRewardAd =
            (InterstitialProvider.get() as FeatureConfigDelegate).subFeatureConfig.getSubFeatureListener()
        val isSubReward =
            subRewardAd?.isReward == true
        val isPurchaseSub =
            subRewardAd?.adStatus == 2

        // Any single true condition ends the call, so a rewardAd with adStatus 2 blocks a reload
        // even when isReward is false.
        if (isPremium || isPurchase || isRewardFb || isSubReward || isPurchaseSub) {
            return
        } else if (isReward || isRewardSub) {

            // When both flags are true, isReward decides the branch and isRewardSub is only
            // forwarded into ActivityTask.
            if (isReward) {
                // ActivityTask gets only a weak reference, while the other branch hands the
                // activity itself to AdCallbackTask.
                val weakRef = WeakReference(activity)
                val iADListener = AdInterstitial()
                (InterstitialProvider.get() as FeatureConfigDelegate).removeAdsListener(iADListener)
                rewardAd = AdManager.getInstance().loadRewardAd(
                    activity,
                    title,
                    ActivityTask(isRewardSub, weakRef, this, tag, 2)
                )
            } else {
                val iADListener = AdInterstitial()
                (InterstitialProvider.get() as FeatureConfigDelegate).removeAdsListener(iADListener)
                // This branch passes tag where the first branch passes title.
                rewardAd = AdManager.getInstance().loadRewardAd(
                    activity, tag, AdCallbackTask(this@RewardAdManager, 1, activity)
                )
            }

        }
    }

    fun showForActivity(weakActivity: WeakReference<Activity>) {
        val subRewardAd =
            (InterstitialProvider.get() as FeatureConfigDelegate).subFeatureConfig.getSubFeatureListener()
        // The sub ad is adopted only when rewardAd is null or not rewarded, and no load happens in
        // that case.
        if (rewardAd?.isReward != true && subRewardAd != null && subRewardAd.isReward
        ) {
            rewardAd = subRewardAd
        } else {
            val activity = weakActivity.get()
            // A collected, finishing or destroyed activity ends the call before any config is
            // read.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            val adTitle =
                (InterstitialProvider.get() as FeatureConfigDelegate).subFeatureConfig.getSubFeatureTitle()
            val tag =
                (InterstitialProvider.get() as FeatureConfigDelegate).subFeatureConfig.getSubFeatureTag()
            showRewardAd(
                activity,
                adTitle,
                tag,
                pref.prefs.getBoolean("show_432_gen_o_reward_high", true),
                pref.prefs.getBoolean("show_432_gen_o_reward", true)
            )

        }
    }
}
