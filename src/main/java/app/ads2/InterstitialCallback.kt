/*
 * Serves two roles chosen by kind, and each field is cast to a different type per role. Kind 0
 * turns an interstitial load into a coroutine result: prefix is the ad unit id, target the
 * InterstitialViewModel, continuation a CancellableContinuation. Kind 1 forwards close and
 * next-action events: prefix is an AdConfig, and continuation and target are no-argument lambdas.
 */
package app.ads2

import android.util.Log
import adconfig.AdConfig
import admodel.AdResult
import ads.AdMobAdResult
import app.ads6.AdCallback
import app.ads6.AdErrorWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class InterstitialCallback(
    val prefix: Any,
    val target: Any,
    val continuation: Any,
    val kind: Int
) : AdCallback() {
    /**
     * Resuming with null lets the caller suspended in loadInterstitial return null and try another
     * unit.
     */
    override fun onAdLoadFailed(error: AdErrorWrapper?) {
        when (kind) {
            0 -> {
                Log.d("FO_loadInterstitial", "${prefix as String} onAdFailedToLoad")
                (continuation as CancellableContinuation<ads.AdResult?>).resume(null)
            }
        }
    }

    override fun onInterstitialLoaded(ad: AdResult) {
        when (kind) {
            0 -> {
                Log.d("FO_loadInterstitial", "${prefix as String} inters inters loaded")
                // The ad is stored on the view model before the caller is resumed, so it is
                // already set when the caller continues.
                val loaded = AdMobAdResult(ad.interstitial)
                (target as InterstitialViewModel).interstitialAd = loaded
                (continuation as CancellableContinuation<ads.AdResult?>).resume(loaded)
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            // The AdConfig handles the close before the caller's lambda runs.
            1 -> {
                (prefix as AdConfig).handleAdClosed()
                (continuation as () -> Unit)()
            }
        }
    }

    override fun onNextAction() {
        when (kind) {
            1 -> {
                (prefix as AdConfig).handleNextAction()
                (target as () -> Unit).invoke()
            }
        }
    }
}
