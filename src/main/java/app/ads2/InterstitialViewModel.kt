/*
 * Keeps the most recently loaded interstitial and wraps the callback-based AdManager load in a
 * suspend call that returns the ad or null.
 */
package app.ads2

import android.content.Context
import androidx.lifecycle.ViewModel
import ads.AdResult
import app.ads6.AdManager
import kotlinx.coroutines.suspendCancellableCoroutine

class InterstitialViewModel : ViewModel() {

    var interstitialAd: AdResult? = null


    companion object {
        /**
         * Suspends until InterstitialCallback kind 0 reports a load success or failure.
         */
        suspend fun loadInterstitial(
            viewModel: InterstitialViewModel,
            context: Context,
            adUnitId: String
        ): AdResult? = suspendCancellableCoroutine { continuation ->
            AdManager.getInstance().loadInterstitial(context, adUnitId, InterstitialCallback(adUnitId, viewModel, continuation, 0))
        }
    }

}
