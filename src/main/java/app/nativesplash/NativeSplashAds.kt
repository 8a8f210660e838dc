package app.nativesplash

import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.EnableAllAds
import ads.remoteconfig.Show106SplashONativeHigh
import ads.remoteconfig.Show106SplashONativeHigh1
import android.app.Activity
import app.ads7.AdUnitId
import app.ads7.AdUnitId2
import app.ads7.DoubleAdUnitId
import app.ads7.TripleAdUnitId
import app.ads7.ids
import app.config8.AppStartManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The splash's native ad (first open, when remote config picks native over interstitial). */
object NativeSplashAds {

    /**
     * The splash native ad units, tried in order: the high floor (splash native ids[0]) and the
     * second floor (ids[1]) while their flags and EnableAllAds are on, then the all-price id (the
     * last one).
     */
    fun splashNativeAdUnit(): AdUnitId2 {
        val config = ConfigKeys.DEFAULT_KEYS
        val ids = AppStartManager.getSplashConfig().nativeAdConfig.nativeAdIds
        val allAds = config.getFirstOpenBoolean(EnableAllAds.INSTANCE)
        val list = ArrayList<String>()
        if (config.getFirstOpenBoolean(Show106SplashONativeHigh.INSTANCE) && allAds) list.add(ids[0])
        if (config.getFirstOpenBoolean(Show106SplashONativeHigh1.INSTANCE) && allAds) list.add(ids[1])
        list.add(ids.last())
        return when (list.size) {
            3 -> TripleAdUnitId(list[0], list[1], list[2])
            2 -> DoubleAdUnitId(list[0], list[1])
            else -> AdUnitId(list[0])
        }
    }

    /** Loads the first of the ad units that fills; null when none does. layout is the view it will be shown in. */
    suspend fun loadNative(config: AdUnitId2, activity: Activity, layout: Int): NativeAd? {
        for (adUnitId in config.ids()) {
            val ad = loadOne(activity, adUnitId)
            if (ad != null) return ad
        }
        return null
    }

    private suspend fun loadOne(activity: Activity, adUnitId: String): NativeAd? =
        suspendCancellableCoroutine { continuation ->
            AdLoader.Builder(activity, adUnitId)
                .forNativeAd { ad -> if (continuation.isActive) continuation.resume(ad) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        if (continuation.isActive) continuation.resume(null)
                    }
                })
                .build()
                .loadAd(AdRequest.Builder().build())
        }
}
