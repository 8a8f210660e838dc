package app.ads7

import ads.AdMobAdResult
import ads.AdResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Loads one AdMob interstitial for InterstitialLoader and hands the outcome to a callback. */
object InterstitialDataProvider {

    /** The load is started on the main thread, as the SDK requires, whatever thread calls. */
    fun getLoadInterstitialAd(context: Context, adUnitId: String, onResult: (InterstitialLoadOutcome) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    onResult(InterstitialLoadOutcome(AdMobAdResult(ad)))
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d("InterstitialLoader", "$adUnitId failed to load: ${loadAdError.message}")
                    onResult(InterstitialLoadOutcome(null))
                }
            })
        }
    }
}

/** A load outcome: onResume runs when no ad loaded, onSuccess with the loaded ad. */
class InterstitialLoadOutcome(val result: AdResult?) {
    fun onResume(block: () -> Unit): InterstitialLoadOutcome {
        if (result == null) block()
        return this
    }

    fun onSuccess(block: (AdResult) -> Unit): InterstitialLoadOutcome {
        result?.let(block)
        return this
    }
}
