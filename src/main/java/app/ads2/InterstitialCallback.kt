package app.ads2

import android.util.Log
import app.adconfig.AdConfig
import app.admodel.AdResult
import app.ads6.AdCallback
import app.coroutines.resumeContinuation
import app.feature.beauty.FinishActivityAction
import com.google.firebase.messaging.q_2
import kotlinx.coroutines.CancellableContinuation

/**
 * Kind picks the role and how the untyped fields are cast. 0 resumes a load coroutine, and 1 runs
 * the close and next-action handlers.
 */
class InterstitialCallback(
    val prefix: Any,
    val target: Any,
    val continuation: Any,
    val kind: Int
) : AdCallback() {
    override fun onAdLoadFailed(error: q_2?) {
        when (kind) {
            0 -> {
                Log.d("FO_loadInterstitial", "${prefix as String} onAdFailedToLoad")
                // A failed load resumes with null, so the caller can fall back to another ad unit.
                resumeContinuation(continuation as CancellableContinuation<AdResult?>, null)
            }
        }
    }

    override fun onInterstitialLoaded(ad: AdResult) {
        when (kind) {
            0 -> {
                Log.d("FO_loadInterstitial", "${prefix as String} inters inters loaded")
                (target as InterstitialViewModel).interstitialAd = ad
                // Resumes only after the ad is stored on the view model, so the caller sees it
                // already set.
                resumeContinuation(continuation as CancellableContinuation<AdResult?>, ad)
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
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
                (target as FinishActivityAction).invoke()
            }
        }
    }
}
