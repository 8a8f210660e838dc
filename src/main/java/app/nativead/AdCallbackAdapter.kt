package app.nativead

import admodel.AdResult
import app.ads6.AdCallback
import app.ads6.AdErrorWrapper

/**
 * Turns an interstitial load into one result: the loaded holder, or null when the load failed
 * (ads4.InterstitialAds.loadAdIfEnabled).
 */
class AdCallbackAdapter<T>(private val onResult: (T) -> Unit) : AdCallback() {
    @Suppress("UNCHECKED_CAST")
    override fun onInterstitialLoaded(interstitialAd: AdResult?) {
        onResult(interstitialAd as T)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAdLoadFailed(error: AdErrorWrapper?) {
        onResult(null as T)
    }
}
