/*
 * A function object that replays an error on a callback: kind 0 calls onAdShowFailed, and any
 * other kind calls onAdLoadFailed.
 */
package app.ads3

import app.ads6.AdCallback
import app.ads6.AdErrorWrapper

class AdCallbackInvoker(
    val message: AdErrorWrapper?,
    val kind: Int
) : (AdCallback) -> Unit {
    override fun invoke(callback: AdCallback) {
        when (kind) {
            0 -> callback.onAdShowFailed(message)
            else -> callback.onAdLoadFailed(message)
        }
    }
}
