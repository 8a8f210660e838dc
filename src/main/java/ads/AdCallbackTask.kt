/*
 * Receives ad SDK events for unrelated call sites and branches on kind in every method, so one
 * instance only reacts to the events its kind has a branch for. Kinds 0, 1, 2, 3 and 6 follow a
 * rewarded-ad load: on success they pass the loaded ad to the owner's listener if the activity is
 * still usable, and on failure they drop the stored ad and report null. Kind 4 turns an
 * interstitial load into a coroutine result through the continuation held in payload. Kind 5
 * refreshes onboarding pages for a native ad, and kind 7 reacts to an interstitial closing or
 * moving on.
 */
package ads

import kotlin.coroutines.resume
import app.ads7.InterstitialLoader
import admodel.AdResult
import app.ads6.AdCallback
import android.app.Activity
import android.util.Log
import app.banner.BannerHolder
import com.facebook.applinks.b_2
import app.ads6.AdErrorWrapper
import app.config.FeatureConfigDelegate
import kotlin.coroutines.Continuation as AdContinuation
import app.fitting.FittingAdManager
import ads4.InterstitialAds
import java.lang.ref.WeakReference
import analytics.AdLauncher
import ads.nativead.NativeAdHelper
import app.onboarding.fragment.OnboardingContentFragment
import app.di2.InterstitialProvider as RemoteConfig
import app.rewardprovider.RewardProvider
import rewardad.RewardAdManager

// One callback class shared by several ad call sites; kind selects what owner and payload hold.
class AdCallbackTask(
    val owner: Any?,
    val kind: Int,
    val payload: Any?
) : AdCallback() {

    override fun onAdClosed() {
        when (kind) {
            7 -> {
                // Kind 7 carries the activity in payload, so a new interstitial can be preloaded
                // as soon as the current one closes.
                InterstitialAds.preloadInterstitial(payload as Activity)
            }
        }
    }

    override fun onAdLoadFailed(error: AdErrorWrapper?) {
        when (kind) {
            0 -> {
                // Kinds 0, 3 and 6 keep their ad in b_2.a, so a failed load clears it there before
                // the owner's listener is told with null.
                b_2.a = null
                (owner as AdManager).getConfig().rewardAdBeautifyPlus.invoke(null)
            }

            // Kinds 1 and 2 keep the ad on the owner instead, and they pass null to the delegate's
            // listener call.
            1 -> {
                (owner as RewardAdManager).rewardAd = null
                (RemoteConfig.get() as FeatureConfigDelegate).removeAdsListener(null)
            }

            2 -> {
                (owner as BannerHolder).rewardAd = null
                (RewardProvider.get() as FeatureConfigDelegate).removeSubFeatureListener(null)
            }

            3 -> {
                b_2.a = null
                (owner as AdLauncher).adsConfig.setRewardAd(null)
            }

            // Here owner is a tag string used only in the log message. Resuming with null lets the
            // suspended loader see a failed load as a null result.
            4 -> {
                val message = (owner as String) + " onAdFailedToLoad"
                Log.d("FO_loadInterstitial", message)
                (payload as AdContinuation<Any?>).resume(null)
            }

            5 -> {
                val nativeHelper = payload as NativeAdHelper
                // A failed load refreshes the pages only while the helper reports no connection,
                // but a click in onAdClicked refreshes them without that check.
                if (!nativeHelper.isConnected()) {
                    val placementId = nativeHelper.placementId
                    OnboardingContentFragment.updatePages(owner as OnboardingContentFragment, placementId)
                }
            }

            6 -> {
                b_2.a = null
                val fittingAd = (owner as FittingAdManager).getFittingAd()
                // getFittingAd may return null. Then no one is told, though b_2.a has already been
                // cleared.
                if (fittingAd != null) {
                    fittingAd.rewardAdCallback.invoke(null)
                }
            }
        }
    }

    override fun onAdClicked() {
        when (kind) {
            5 -> {
                val placementId = (payload as NativeAdHelper).placementId
                OnboardingContentFragment.updatePages(owner as OnboardingContentFragment, placementId)
            }
        }
    }

    override fun onRewardedAdLoaded(ad: admodel.NativeAdHandle?) {
        when (kind) {
            0 -> {
                // Kind 0 only checks that the weak reference still holds an activity. Kinds 1, 2,
                // 3 and 6 also skip finishing or destroyed activities.
                val activityRef = payload as WeakReference<*>
                if (activityRef.get() as Activity? != null) {
                    val cb = (owner as AdManager).getConfig().rewardAdBeautifyPlus
                    // b_2.a must already hold the ad by the time this runs, because !! throws on
                    // null.
                    val ad = b_2.a!!
                    cb.invoke(ad)
                }
            }

            1 -> {
                val activity = payload as Activity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val config = RemoteConfig.get()
                    // The ad stored on the owner is forwarded, and it must be non-null at this
                    // point.
                    val rewardAd = (owner as RewardAdManager).rewardAd!!
                    (config as FeatureConfigDelegate).removeAdsListener(rewardAd)
                }
            }

            2 -> {
                val activity = payload as Activity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val config = RewardProvider.get()
                    val rewardAd = (owner as BannerHolder).rewardAd!!
                    (config as FeatureConfigDelegate).removeSubFeatureListener(rewardAd)
                }
            }

            3 -> {
                // A WeakReference payload lets the activity be collected while the load is
                // pending. If the reference has been cleared, nothing is delivered.
                val activityRef = payload as WeakReference<*>
                val activity = activityRef.get() as Activity?
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val adsConfig = (owner as AdLauncher).adsConfig
                    val ad = b_2.a!!
                    adsConfig.setRewardAd(ad)
                }
            }

            6 -> {
                val activity = payload as Activity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val fitting = (owner as FittingAdManager).getFittingAd()
                    if (fitting != null) {
                        val cb = fitting.rewardAdCallback
                        val ad = b_2.a!!
                        cb.invoke(ad)
                    }
                }
            }
        }
    }

    override fun onInterstitialLoaded(ad: AdResult?) {
        when (kind) {
            4 -> {
                val message = (owner as String) + " inters inters loaded"
                Log.d("FO_loadInterstitial", message)
                // The loaded interstitial is stored in InterstitialLoader.loadedAd before the
                // coroutine resumes, so code that runs after the resume can read it.
                InterstitialLoader.loadedAd = ads.AdMobAdResult(ad?.interstitial)
                (payload as AdContinuation<Any?>).resume(ad)
            }
        }
    }

    override fun onNextAction() {
        when (kind) {
            7 -> {
                // The finished interstitial is dropped before owner, a no-argument function, runs
                // the caller's next step.
                InterstitialAds.interstitialAd = null
                (owner as Function0<*>).invoke()
            }
        }
    }
}
