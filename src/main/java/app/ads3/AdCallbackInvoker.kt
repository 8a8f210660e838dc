package app.ads3

import app.ads6.AdCallback
import app.ads6.AdErrorWrapper as q_2

class AdCallbackInvoker(
    val message: q_2?,
    val kind: Int
) : (AdCallback) -> Unit {
    override fun invoke(callback: AdCallback) {
        when (kind) {
            0 -> callback.onAdShowFailed(message)
            else -> callback.onAdLoadFailed(message)
        }
    }
}
