package ads

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/** A loaded interstitial, by the ad network that produced it (InterstitialLoader.show). */
sealed class AdResult

class AdMobAdResult(val ad: InterstitialAd?) : AdResult()

class FacebookAdResult(val ad: com.facebook.ads.InterstitialAd?) : AdResult()

class MaxAdResult(val ad: MaxInterstitialAd?) : AdResult()
