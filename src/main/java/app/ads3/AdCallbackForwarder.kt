/*
 * A single AdCallback whose behaviour depends on which secondary constructor built it. The private
 * constructor stores the mode together with an untyped target and dispatcher, and each method
 * casts them back to the types that mode implies. In mode 0 the target is an optional AdCallback
 * and the dispatcher an AdCallbackList. Each event goes to the target first, if there is one, and
 * is then fanned out to the list's listeners. In mode 1 only load failure and completion do
 * anything: they pass a result to the resultCallback in l_2.a's adsConfig, and a load failure may
 * also reload the interstitial.
 */
package app.ads3

import actions.DispatchAction
import admodel.AdResult
import admodel.NativeAdHandle
import app.ads5.AdManager
import app.ads6.AdCallback
import android.app.Activity
import com.facebook.appevents.l_2
import app.ads6.AdErrorWrapper
import com.google.android.gms.ads.nativead.NativeAd as RewardItem
import java.lang.ref.WeakReference

/**
 * Mode 0 relays every event to the wrapped callback and to all registered listeners;
 * mode 1 reports interstitial results to the clothes config.
 */
class AdCallbackForwarder private constructor(
    val mode: Int,
    val deferred: Boolean,
    val target: Any?,
    val dispatcher: Any?
) : AdCallback() {
    /**
     * Mode 0 constructor. With a null target, events go only to the list's listeners.
     */
    constructor(target: AdCallback?, dispatcher: AdCallbackList, deferred: Boolean) : this(
        0,
        deferred,
        target,
        dispatcher
    )

    /**
     * Mode 1 constructor. The reference must point to an Activity, because onAdLoadFailed casts it
     * to WeakReference<Activity?>.
     */
    constructor(deferred: Boolean, target: WeakReference<*>, dispatcher: AdManager) : this(
        1,
        deferred,
        target,
        dispatcher
    )

    /**
     * In mode 0 the target sees the event before any listener does. Mode 1 ignores it.
     */
    override fun onAdShown() {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onAdShown()
                (this.dispatcher as AdCallbackList).dispatch(DispatchAction(23))
            }

            else -> {}
        }
    }

    override fun onAdClosed() {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onAdClosed()
                (this.dispatcher as AdCallbackList).dispatch(DispatchAction(21))
            }

            else -> {}
        }
    }

    override fun onAdLoadFailed(error: AdErrorWrapper?) {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onAdLoadFailed(error)
                // When the forwarder is deferred, a load failure reaches only the target and is
                // kept from the listeners. Show failures, by contrast, are always dispatched.
                if (!this.deferred) {
                    (this.dispatcher as AdCallbackList).dispatch(AdCallbackInvoker(error, 1))
                }

            }

            else -> {
                (l_2.a
                    ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")).adsConfig.resultCallback.invoke(
                    null
                )
                // In mode 1, a deferred forwarder retries after a failure. If the activity has
                // already been garbage-collected, get() returns null and no reload starts.
                if (this.deferred) {
                    (this.target as WeakReference<Activity?>).get()?.let {
                        AdManager.loadInterstitial(
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * The invoker with kind 0 calls onAdShowFailed on each listener with the same error.
     */
    override fun onAdShowFailed(error: AdErrorWrapper?) {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onAdShowFailed(error)
                (this.dispatcher as AdCallbackList).dispatch(AdCallbackInvoker(error, 0))
            }

            else -> {}
        }
    }

    override fun onAdClicked() {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onAdClicked()
                (this.dispatcher as AdCallbackList).dispatch(DispatchAction(20))
            }

            else -> {}
        }
    }

    /**
     * In mode 1, completion passes com.facebook.applinks.b_2.a to resultCallback. If that value is
     * null, the !! throws a NullPointerException. If l_2.a is null, the call throws
     * IllegalStateException.
     */
    override fun onAdCompleted() {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onAdCompleted()
                (this.dispatcher as AdCallbackList).dispatch(DispatchAction(19))
            }

            else -> (l_2.a
                ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")).adsConfig.resultCallback.invoke(
                com.facebook.applinks.b_2.a!!
            )
        }
    }

    /**
     * Events that carry a payload use a lambda rather than a DispatchAction, so each listener
     * receives the same ad object.
     */
    override fun onInterstitialLoaded(ad: AdResult?) {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onInterstitialLoaded(ad)
                (this.dispatcher as AdCallbackList).dispatch { it.onInterstitialLoaded(ad) }
            }

            else -> {}
        }
    }

    override fun onAdImpression() {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onAdImpression()
                (this.dispatcher as AdCallbackList).dispatch(DispatchAction(24))
            }

            else -> {}
        }
    }

    override fun onRewardedAdLoaded(nativeAd: NativeAdHandle?) {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onRewardedAdLoaded(nativeAd)
                (this.dispatcher as AdCallbackList).dispatch { it.onRewardedAdLoaded(nativeAd) }
            }

            else -> {}
        }
    }

    override fun onNextAction() {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onNextAction()
                (this.dispatcher as AdCallbackList).dispatch(DispatchAction(22))
            }

            else -> {}
        }
    }

    override fun onNativeAdLoaded(rewardItem: RewardItem?) {
        when (mode) {
            0 -> {
                (this.target as AdCallback?)?.onNativeAdLoaded(rewardItem)
                (this.dispatcher as AdCallbackList).dispatch { it.onNativeAdLoaded(rewardItem) }
            }

            else -> {}
        }
    }
}
