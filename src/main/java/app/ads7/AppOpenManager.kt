package app.ads7

import ads.AdResult
import ads.FacebookAdResult
import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

/**
 * The one callback of an interstitial shown by InterstitialLoader.show, whatever network loaded
 * it: a close runs onAdClose and then onNextAction, a failed show runs onNextAction, so the flow
 * always goes on after the ad.
 */
class AppOpenManager(
    val onNextAction: () -> Unit,
    val onAdImpression: () -> Unit,
    val onAdClicked: () -> Unit,
    val activity: Activity,
    val adResult: AdResult?,
    val onAdClose: () -> Unit,
) : InterstitialAdListener, MaxAdListener {

    fun onAdShown() {
        Log.d("InterstitialLoader", "onAdShown")
    }

    fun onAdImpression() = onAdImpression.invoke()

    fun onAdClicked() = onAdClicked.invoke()

    fun onAdClosed() {
        onAdClose()
        onNextAction()
    }

    /** The ad could not be shown: the flow goes on without it. */
    fun loadNextAd() {
        onNextAction()
    }

    // Audience Network: the ad is loaded by show() and shown once it is loaded.
    override fun onAdLoaded(ad: Ad) {
        (adResult as? FacebookAdResult)?.ad?.show()
    }

    override fun onError(ad: Ad?, adError: AdError?) = loadNextAd()

    override fun onAdClicked(ad: Ad?) = onAdClicked()

    override fun onLoggingImpression(ad: Ad?) = onAdImpression()

    override fun onInterstitialDisplayed(ad: Ad?) = onAdShown()

    override fun onInterstitialDismissed(ad: Ad?) = onAdClosed()

    // AppLovin MAX
    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd?) = onAdShown()

    override fun onAdHidden(ad: MaxAd?) = onAdClosed()

    override fun onAdClicked(ad: MaxAd?) = onAdClicked()

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) = loadNextAd()

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) = loadNextAd()
}
