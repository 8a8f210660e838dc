package app.nativead

import admob.banner.AdmobRequest
import admob.banner.BannerAdLoader
import ads.banner.NativeAdController
import android.app.Activity
import app.ads.banner.AdResult
import app.ads.banner.BannerSize
import app.ads.banner.NormalState
import app.ads3.AdCallbackList
import app.ads6.AdUnit
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads the banner of a NativeAdController slot through the AdMob banner loader; the loader's
 * events reach [adRequester].
 */
class NativeAdLoader(private val controller: NativeAdController) {
    val adRequester = AdCallbackList()

    suspend fun loadAd(activity: Activity): AdResult = suspendCancellableCoroutine { continuation ->
        val request = AdmobRequest(activity, AdUnit(controller.adUnitId), NormalState.INSTANCE, BannerSize.ADAPTIVE)
        BannerAdLoader.instance.loadAd(request, continuation, adRequester.newForwarder())
    }
}
