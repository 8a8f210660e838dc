package actions

import app.ads6.AdCallback

/** One ad event relayed to a listener of an AdCallbackList (app.ads3.AdCallbackForwarder), by kind. */
class DispatchAction(private val kind: Int) : (AdCallback) -> Unit {
    override fun invoke(callback: AdCallback) {
        when (kind) {
            19 -> callback.onAdCompleted()
            20 -> callback.onAdClicked()
            21 -> callback.onAdClosed()
            22 -> callback.onNextAction()
            23 -> callback.onAdShown()
            24 -> callback.onAdImpression()
        }
    }
}
