/*
 * Loads an interstitial ad during the splash screen and later shows it, handling Facebook, AdMob
 * and MAX results. load picks a strategy from the kind of ad unit id, tries each id in turn under
 * a time limit and stores the outcome in loadedAd. show builds one AppOpenManager from the
 * caller's callbacks, attaches it to the listener of whichever network the result carries, and
 * displays the ad on the main thread. A null result skips showing and goes straight to
 * onNextAction.
 */
package app.ads7

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import ads.AdMobAdResult
import ads.AdResult
import ads.FacebookAdResult
import ads.MaxAdResult
import app.splash.CoreSplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import host.HostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object InterstitialLoader {

    /**
     * Holds the last result from load, overwritten on every call, including with null.
     */
    var loadedAd: AdResult? = null

    fun show(
        activity: HostActivity,
        adResult: AdResult?,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit = {},
        onAdClose: () -> Unit = {},
    ) {
        // One AppOpenManager acts as the listener for all three networks, so the caller's
        // callbacks are routed the same way whichever network supplied the ad.
        val callback = AppOpenManager(
            onNextAction = onNextAction,
            onAdImpression = onAdImpression,
            onAdClicked = onAdClicked,
            activity = activity,
            adResult = adResult,
            onAdClose = onAdClose
        )
        if (adResult != null) {
            // Runs in the activity's lifecycle scope, so the show work is cancelled if the
            // activity is destroyed first.
            activity.lifecycleScope.launch {
                // If the result holds no ad, or is some other AdResult type, nothing is shown and
                // none of the callbacks runs.
                when (adResult) {
                    is FacebookAdResult -> adResult.ad?.let { ad ->
                        activity.runOnUiThread {
                            ad.loadAd(
                                ad.buildLoadAdConfig()
                                    .withAdListener(callback)
                                    .build()
                            )
                        }
                    }
                    is AdMobAdResult -> adResult.ad?.let {
                        withContext(Dispatchers.Main) {
                            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    // The dismissal time is saved first, so it is already stored
                                    // when onAdClosed runs.
                                    AppPrefs.getInstance().putLastAdsTimestamp(System.currentTimeMillis())
                                    callback.onAdClosed()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    callback.onAdShown()
                                }

                                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                    // A failed show goes to loadNextAd rather than to onAdClosed.
                                    callback.loadNextAd()
                                }

                                override fun onAdClicked() {
                                    callback.onAdClicked()
                                }

                                override fun onAdImpression() {
                                    callback.onAdImpression()
                                }
                            }
                            it.show(activity)
                        }
                    }
                    is MaxAdResult -> adResult.ad?.let {
                        withContext(Dispatchers.Main) {
                            adResult.ad?.setListener(callback)
                            adResult.ad?.showAd(activity)
                        }
                    }
                }
            }
        } else onNextAction()
    }

    /**
     * Returns the first ad that loads, or null when every id fails or times out.
     */
    suspend fun load(splashActivity: CoreSplashActivity, adUnitId: AdUnitId2): AdResult? {
        return when (adUnitId) {
            is AdUnitId -> {
                Log.d("TAG", "loadInterstitialAd: ${adUnitId.id}")
                loadWithTimeout(splashActivity, adUnitId.id)
            }

            is DoubleAdUnitId -> {
                Log.d("TAG", "loadInterstitialAd: ${adUnitId.first} - ${adUnitId.second}")
                loadDoubleIds(splashActivity, adUnitId.first, adUnitId.second)
            }

            is TripleAdUnitId -> {
                Log.d(
                    "TAG",
                    "loadInterstitialAd: ${adUnitId.first} - ${adUnitId.second} ${adUnitId.third}"
                )
                loadTripleIds(splashActivity, adUnitId.first, adUnitId.second, adUnitId.third)
            }
        }.also {
            loadedAd = it
        }
    }

    /**
     * Turns the callback-based provider into a suspend call; the 30-second default applies to
     * single and double ids.
     */
    private suspend fun loadWithTimeout(
        context: Context,
        adUnitId: String,
        timeoutMillis: Long = 30 * 1000L
    ): AdResult? {
        // Yields null when the ad does not arrive in time
        return withTimeoutOrNull(timeoutMillis) {
            suspendCoroutine { cont: Continuation<AdResult?> ->
                InterstitialDataProvider.getLoadInterstitialAd(context, adUnitId) {
                    // The onResume path completes the wait with null and onSuccess with the loaded
                    // ad.
                    it.onResume {
                        cont.resume(null)
                    }.onSuccess {
                        cont.resume(it)
                    }
                }
            }
        }
    }

    private suspend fun loadDoubleIds(
        activity: Activity,
        id1: String,
        id2: String
    ): AdResult? {
        Log.d("FO_loadInterstitial", "loadInterstitialAdDoubleIds")
        // id2 is tried only after id1 has failed or timed out, so this call can wait up to about
        // 60 seconds.
        return loadWithTimeout(activity, id1) ?: loadWithTimeout(activity, id2)
    }

    private suspend fun loadTripleIds(
        activity: Activity,
        id1: String,
        id2: String,
        id3: String
    ): AdResult? {
        Log.d("FO_loadInterstitial", "loadInterstitialAdTripleIds")
        val startTime = System.currentTimeMillis()
        loadWithTimeout(activity, id1)?.let { return it }
        // The fallback ids share a one-minute budget, each capped at 30 seconds
        val remainingTime1 = 60 * 1000L - (System.currentTimeMillis() - startTime)
        val remainingTime = (30 * 1000L).coerceAtMost(remainingTime1)
        loadWithTimeout(activity, id2, remainingTime)?.let { return it }
        val remainingTime2 = 60 * 1000L - (System.currentTimeMillis() - startTime)
        val remainingTime3 = (30 * 1000L).coerceAtMost(remainingTime2)
        // If the budget is already spent, the timeout is zero or negative and withTimeoutOrNull
        // returns null at once.
        return loadWithTimeout(activity, id3, remainingTime3)
    }


}
