/*
 * Passes a MaxError to an AdCallback as either a show failure or a load failure, depending on
 * kind.
 */
package app.ads

import app.ads6.AdCallback
import com.applovin.mediation.MaxError
import app.ads6.AdErrorWrapper

class AdErrorCallback(
  private val error: MaxError,
  private val kind: Int,
) : (AdCallback) -> Unit {

  override fun invoke(callback: AdCallback) {
    // Only kind 0 means a show failure, and any other value means a load failure.
    when (kind) {
      0 -> callback.onAdShowFailed(AdErrorWrapper(error))
      else -> callback.onAdLoadFailed(AdErrorWrapper(error))
    }
  }
}
