/*
 * Routes the result of an ad load to one of several features chosen by kind, each reached through
 * a shared holder or through the object passed as target. On success the loaded ad, read from
 * b_2.a or from a field of target, goes to that feature. On failure the feature's ad is first set
 * to null. Then, only if checkActivity is true and the weakly held activity is alive and neither
 * finishing nor destroyed, a second load for key starts through that feature's loader.
 */
package app.lifecycle

import ads.AdCallbackTask
import ads.AdManager
import analytics.AdLauncher
import android.app.Activity
import app.ads6.AdCallback
import app.ads6.AdManager as AdLoader
import app.adprovider.AdManagerProvider
import app.applinks.AppLinkHandler
import app.banner.BannerHolder
import app.di.ServiceLocator
import app.di2.InterstitialProvider
import app.fitting.FittingAdManager
import admodel.AdInterstitial
import app.modules.AppServices
import app.rewardprovider.RewardProvider
import app.splash.SplashLauncher
import com.facebook.applinks.b_2
import app.ads6.AdErrorWrapper
import java.lang.ref.WeakReference
import rewardad.RewardAdManager

/**
 * Load callback for an interstitial request. A loaded ad is handed to the feature selected by
 * [kind]; when loading fails that feature's ad is cleared and, if [checkActivity] is set and the
 * activity is still usable, a second load with [key] is started through [target].
 */
class ActivityTask : AdCallback {
    val kind: Int // selects the feature this callback serves
    val activityRef: WeakReference<Activity> // host activity, held weakly
    val checkActivity: Boolean // whether a failed load starts the second load
    val key: String? // ad unit id for the second load
    val target: Any // owner that starts the second load

    /**
     * Takes the same five values as the other constructor in a different order; kind alone decides
     * which type target is later cast to.
     */
    constructor(target: Any, checkActivity: Boolean, activityRef: WeakReference<Activity>, key: String?, kind: Int) : super() {
        this.kind = kind
        this.target = target
        this.checkActivity = checkActivity
        this.activityRef = activityRef
        this.key = key
    }

    /**
     * AdGate.request uses this constructor with target set to the AdGate and kind 0, a kind that
     * never casts target.
     */
    constructor(checkActivity: Boolean, activityRef: WeakReference<Activity>, target: Any, key: String?, kind: Int) : super() {
        this.target = target
        this.checkActivity = checkActivity
        this.activityRef = activityRef
        this.key = key
        this.kind = kind
    }

    /**
     * Branches other than 2 and 4 forward b_2.a, which must be non-null here or !! throws
     * NullPointerException; kinds 2 and 4 read the ad field of target instead, with the same
     * requirement.
     */
    override fun onRewardedAdLoaded(ad: admodel.NativeAdHandle?) {
        when (kind) {
            0 -> {
                AdManagerProvider.get().setSubFeatureListener(b_2.a!!)
            }

            // For each kind that casts target, target must have that kind's type or the cast
            // throws ClassCastException.
            1 -> {
                (target as AdManager).getConfig().rewardAdBeautifyPlus.invoke(
                    b_2.a!!
                )
            }


            2 -> {
                InterstitialProvider.get().setRewardAd(
                    (target as RewardAdManager).rewardAd!!
                )
            }

            3 -> {
                ServiceLocator.getAdsConfig().addSubFeatureCallback(b_2.a!!)
            }

            4 -> {
                RewardProvider.get().setBannerAd(
                    (target as BannerHolder).ad!!
                )
            }

            5 -> {
                (target as AdLauncher).adsConfig.addAdsListener(
                    b_2.a!!
                )
            }


            // getFittingAd may return null, and then the loaded ad is not forwarded at all.
            6 -> {
                val adsRewardConfig = (target as FittingAdManager).getFittingAd()
                if (adsRewardConfig != null) {
                    adsRewardConfig.rewardAdCallback.invoke(
                        b_2.a!!
                    )
                }
            }

            else -> {
                AppServices.get().addSubFeatureListener(
                    b_2.a!!
                )
            }
        }
    }

    /**
     * Every branch clears the feature's ad before checking checkActivity, so the clear happens
     * even when no second load follows.
     */
    override fun onAdLoadFailed(loadAdError: AdErrorWrapper?) {
        when (kind) {
            0 -> {
                AdManagerProvider.get().setSubFeatureListener(
                    null
                )
                if (!this.checkActivity) {
                    return
                }
                val activity = this.activityRef.get()
                // The weak reference may already be cleared; a finishing or destroyed activity
                // also gets no second load.
                if (activity != null && (!activity.isFinishing) && !(activity.isDestroyed)) {
                    val key = this.key

                    // loadAndShow loads with an ActivityCallback of kind 0, which has no fallback
                    // of its own, so this chain stops here. For example, request with allowAdGate
                    // and pendingAdGate both true loads userPreferenceKey, and if that fails this
                    // line loads adGateKey once.
                    AdGate.loadAndShow(activity, key)
                }
            }

            1 -> {
                val adManager: AdManager = this.target as AdManager
                adManager.getConfig().rewardAdBeautifyPlus.invoke(null as AdInterstitial?)
                if (!this.checkActivity) {
                    return
                }
                val activity3 = this.activityRef.get()
                if (activity3 != null && !activity3.isFinishing && !activity3.isDestroyed) {
                    adManager.loadInterstitial(activity3, this.key)
                }
            }

            2 -> {
                InterstitialProvider.get().setRewardAd(null)
                if (!this.checkActivity) {
                    return
                }
                val activity4 = this.activityRef.get()
                if (activity4 != null && !activity4.isFinishing && !activity4.isDestroyed) {
                    val key = this.key
                    val adManager: RewardAdManager = this.target as RewardAdManager
                    // A fresh AdInterstitial is placed in InterstitialProvider while the reload is
                    // pending; the reload reports to an AdCallbackTask built with 1, and its
                    // return value is stored in target's rewardAd.
                    InterstitialProvider.get().setRewardAd(
                        AdInterstitial()
                    )


                    adManager.rewardAd = AdLoader.getInstance()
                        .loadRewardAd(activity4, key, AdCallbackTask(adManager, 1, activity4))

                }
            }

            3 -> {
                ServiceLocator.getAdsConfig().addSubFeatureCallback(null)
                if (!this.checkActivity) {
                    return
                }
                val activity5 = this.activityRef.get()
                if (activity5 != null && !activity5.isFinishing && !activity5.isDestroyed) {
                    // Here and in kind 6 a null key becomes an empty string, while the other kinds
                    // pass the nullable key on unchanged.
                    AppLinkHandler.fetchAppLinks(
                        activity5,
                        this.key.orEmpty()
                    )
                }
            }

            4 -> {
                RewardProvider.get().setBannerAd(null)
                if (!this.checkActivity) {
                    return
                }
                val activity5 = this.activityRef.get()
                if (activity5 != null && !activity5.isFinishing && !activity5.isDestroyed) {
                    val key = this.key
                    val adManager: BannerHolder = this.target as BannerHolder
                    // Same pattern as kind 2 for the banner holder, with the reload reporting to
                    // an AdCallbackTask built with 2.
                    RewardProvider.get().setBannerAd(
                        AdInterstitial()
                    )



                    adManager.ad = AdLoader.getInstance()
                        .loadRewardAd(activity5, key, AdCallbackTask(adManager, 2, activity5))
                }
            }

            5 -> {
                // This bare cast smart-casts the val target to AdLauncher for the rest of the
                // branch, and throws ClassCastException for any other type.
                this.target as AdLauncher
                this.target.adsConfig.addAdsListener(null)

                if (!this.checkActivity) {
                    return
                }
                val activity2: Activity? = activityRef.get()
                if (activity2 != null && !activity2.isFinishing && !activity2.isDestroyed) {
                    this.target.preloadAd(activity2, this.key)
                }
                return
            }

            6 -> {
                val fittingAdManager: FittingAdManager = this.target as FittingAdManager
                val adsRewardConfig = fittingAdManager.getFittingAd()
                // When getFittingAd returns null the clear is skipped, but the second load below
                // still runs if the checks pass.
                if (adsRewardConfig != null) {
                    adsRewardConfig.rewardAdCallback.invoke(null)
                }
                if (!this.checkActivity) {
                    return
                }
                val activity = this.activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    fittingAdManager.loadAd(activity, this.key.orEmpty())
                }
            }

            else -> {
                AppServices.get().addSubFeatureListener(null)
                if (!this.checkActivity) {
                    return
                }
                val activity = this.activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // For any kind not listed above, the second attempt goes through
                    // SplashLauncher.launch.
                    SplashLauncher.launch(activity, this.key)
                }
            }

        }
    }
}
