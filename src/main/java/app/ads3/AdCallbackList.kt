/*
 * Keeps a list of AdCallback listeners without duplicates and applies an action to each of them.
 * newForwarder builds a mode 0 AdCallbackForwarder that points back at this list, so the events it
 * receives are fanned out here.
 */
package app.ads3

import app.ads6.AdCallback
import java.util.concurrent.CopyOnWriteArrayList

class AdCallbackList {
    /**
     * A CopyOnWriteArrayList lets dispatch iterate over a snapshot, so a listener can add or
     * remove callbacks during a dispatch without a ConcurrentModificationException.
     */
    val listeners = CopyOnWriteArrayList<AdCallback>()

    /**
     * The default defer of false means load failures reach the listeners too.
     */
    fun newForwarder(defer: Boolean = false) = AdCallbackForwarder(null, this, defer)

    fun dispatch(action: (callback: AdCallback) -> Unit) {
        listeners.forEach(action)
    }

    /** Same as dispatch: the banner listener emits its events through it. */
    fun emit(action: (callback: AdCallback) -> Unit) = dispatch(action)

    /** Reports a load failure with the given message to every listener. */
    fun dispatchLoadFailed(message: () -> String) = dispatch { it.onAdLoadFailed(app.ads6.AdErrorWrapper(message())) }

    /**
     * Duplicates are judged by equals, and a repeat add is ignored, so the listener is called once
     * per event.
     */
    fun addCallback(adCallback: AdCallback) {
        if (!listeners.contains(adCallback)) listeners.add(adCallback)
    }

    /**
     * Removing a callback that is not in the list does nothing.
     */
    fun removeCallback(adCallback: AdCallback) {
        if (listeners.contains(adCallback)) listeners.remove(adCallback)
    }

    /** Adds a listener told the name of each event (ads.banner.NativeAdController logs them). */
    fun addCallback(listener: (event: String) -> Unit) = addCallback(EventNames(listener))

    /**
     * Turns each callback into a fixed event name. A null error prints as "load failed: null"
     * because of Kotlin string templating.
     */
    private class EventNames(private val listener: (String) -> Unit) : AdCallback() {
        override fun onAdShown() = listener("shown")
        override fun onAdClosed() = listener("closed")
        override fun onAdLoadFailed(error: app.ads6.AdErrorWrapper?) = listener("load failed: ${error?.message}")
        override fun onAdShowFailed(error: app.ads6.AdErrorWrapper?) = listener("show failed: ${error?.message}")
        override fun onAdClicked() = listener("clicked")
        override fun onAdCompleted() = listener("completed")
        override fun onInterstitialLoaded(interstitialAd: admodel.AdResult?) = listener("interstitial loaded")
        override fun onAdImpression() = listener("impression")
        override fun onRewardedAdLoaded(ad: admodel.NativeAdHandle?) = listener("rewarded loaded")
        override fun onNextAction() = listener("next action")
        override fun onNativeAdLoaded(ad: com.google.android.gms.ads.nativead.NativeAd?) = listener("native loaded")
    }
}
