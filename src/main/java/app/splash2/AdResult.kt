package app.splash2

import ads.AdResult as InterstitialAdResult
import com.google.android.gms.ads.nativead.NativeAd

/** The splash ad that was loaded, if any, by kind. */
sealed class AdResult

class InterstitialResult(val interstitialAd: InterstitialAdResult) : AdResult()

class AppOpenResult : AdResult()

class NativeResult(val nativeAd: NativeAd) : AdResult()
