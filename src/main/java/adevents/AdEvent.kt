package adevents

import app.ads6.AdCallback

/** One banner event relayed to the listeners of an AdCallbackList (admob.banner.BannerAdListener), by kind. */
class AdEvent(private val kind: Int) : (AdCallback) -> Unit {
    override fun invoke(callback: AdCallback) {
        when (kind) {
            3 -> callback.onAdImpression()
            4 -> callback.onAdClicked()
            5 -> callback.onAdCompleted()
            6 -> callback.onAdClosed()
        }
    }
}
