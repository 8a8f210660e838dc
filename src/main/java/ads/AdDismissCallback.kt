/*
 * Finishes a shown rewarded ad for several owner kinds, and the show-failed and next-action events
 * do the same work for each kind. Each branch takes four steps in order. It clears the stored ad
 * only if that is still the ad this callback was built for, tells the owner's listener there is no
 * ad, runs onNextAction, and then runs onShowAd only when the weakly held activity exists and is
 * neither finishing nor destroyed. Kinds 0 and 3 read the stored ad from b_2.a and kinds 1 and 2
 * from a field on owner. Any other kind treats owner as a FittingAdManager.
 */
package ads

import admodel.AdInterstitial
import app.ads6.AdCallback
import android.app.Activity
import app.banner.BannerHolder
import com.facebook.applinks.b_2
import app.ads6.AdErrorWrapper
import app.config.FeatureConfigDelegate
import app.fitting.FittingAdManager
import java.lang.ref.WeakReference
import analytics.AdLauncher
import app.di2.InterstitialProvider as RemoteConfig
import app.rewardprovider.RewardProvider
import rewardad.RewardAdManager

// Clears the shown ad when it is dismissed or fails to show, then runs the follow-up actions.
class AdDismissCallback(
    val interstitialAd: AdInterstitial?,
    val owner: Any,
    val onNextAction: () -> Unit,
    val activityRef: WeakReference<out Activity>,
    val onShowAd: () -> Unit,
    val kind: Int
) : AdCallback() {

    /**
     * A failed show takes the same steps as onNextAction below, so the caller carries on whether
     * or not the ad appeared.
     */
    override fun onAdShowFailed(error: AdErrorWrapper?) {
        when (kind) {
            0 -> {
                // If b_2.a now holds a different ad, such as one loaded after this one was shown,
                // it is left in place.
                if (interstitialAd == b_2.a) {
                    b_2.a = null
                }
                (owner as AdManager).getConfig().rewardAdBeautifyPlus.invoke(null)
                // onNextAction runs before the activity check, so the caller's follow-up happens
                // even when the activity is gone.
                onNextAction.invoke()
                // Like the other kinds, kind 0 skips onShowAd for a missing, finishing or
                // destroyed activity.
                if (activityRef.get()?.let { !it.isFinishing && !it.isDestroyed } == true) {
                    onShowAd.invoke()
                }
            }
            1 -> {
                val holder = owner as RewardAdManager
                // Kind 1 keeps its ad in RewardAdManager.rewardAd and clears it only on a match,
                // as kind 0 does with b_2.a.
                if (interstitialAd == holder.rewardAd) {
                    holder.rewardAd = null
                }
                (RemoteConfig.get() as FeatureConfigDelegate).removeAdsListener(null)
                onNextAction.invoke()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onShowAd.invoke()
                }
            }
            2 -> {
                // Kind 2 mirrors kind 1, using BannerHolder and the RewardProvider delegate.
                val holder = owner as BannerHolder
                if (interstitialAd == holder.rewardAd) {
                    holder.rewardAd = null
                }
                (RewardProvider.get() as FeatureConfigDelegate).removeSubFeatureListener(null)
                onNextAction.invoke()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onShowAd.invoke()
                }
            }
            3 -> {
                if (interstitialAd == b_2.a) {
                    b_2.a = null
                }
                (owner as AdLauncher).adsConfig.setRewardAd(null)
                onNextAction.invoke()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onShowAd.invoke()
                }
            }
            else -> {
                // Every kind other than 0 to 3 lands here, so for those kinds owner must be a
                // FittingAdManager.
                if (interstitialAd == b_2.a) {
                    b_2.a = null
                }
                val fittingAd = (owner as FittingAdManager).getFittingAd()
                // With no current fitting ad, no listener is told, but clearing the slot and the
                // follow-up actions still run.
                if (fittingAd != null) {
                    fittingAd.rewardAdCallback.invoke(null)
                }
                onNextAction.invoke()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onShowAd.invoke()
                }
            }
        }
    }

    /**
     * Runs when the ad flow moves on. The branches match onAdShowFailed step for step, and keeping
     * the two alike makes dismissal and failure end the same way.
     */
    override fun onNextAction() {
        when (kind) {
            0 -> {
                if (interstitialAd == b_2.a) {
                    b_2.a = null
                }
                (owner as AdManager).getConfig().rewardAdBeautifyPlus.invoke(null)
                onNextAction.invoke()
                // The ?.let chain gives true only for a live activity, so a null, finishing or
                // destroyed activity all skip onShowAd.
                if (activityRef.get()?.let { !it.isFinishing && !it.isDestroyed } == true) {
                    onShowAd.invoke()
                }
            }
            1 -> {
                val holder = owner as RewardAdManager
                // The stored ad is cleared only if it is the one captured when this callback was
                // built.
                if (interstitialAd == holder.rewardAd) {
                    holder.rewardAd = null
                }
                (RemoteConfig.get() as FeatureConfigDelegate).removeAdsListener(null)
                onNextAction.invoke()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onShowAd.invoke()
                }
            }
            2 -> {
                val holder = owner as BannerHolder
                if (interstitialAd == holder.rewardAd) {
                    holder.rewardAd = null
                }
                (RewardProvider.get() as FeatureConfigDelegate).removeSubFeatureListener(null)
                onNextAction.invoke()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onShowAd.invoke()
                }
            }
            3 -> {
                if (interstitialAd == b_2.a) {
                    b_2.a = null
                }
                (owner as AdLauncher).adsConfig.setRewardAd(null)
                onNextAction.invoke()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onShowAd.invoke()
                }
            }
            else -> {
                // As in onAdShowFailed, owner must be a FittingAdManager for any kind outside 0 to
                // 3.
                if (interstitialAd == b_2.a) {
                    b_2.a = null
                }
                val fittingAd = (owner as FittingAdManager).getFittingAd()
                if (fittingAd != null) {
                    fittingAd.rewardAdCallback.invoke(null)
                }
                onNextAction.invoke()
                // The activity is read from the weak reference once and then checked, so onShowAd
                // never runs for a collected activity.
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onShowAd.invoke()
                }
            }
        }
    }
}
