package admob.banner

import kotlin.coroutines.resume
import adevents.AdEvent
import adtype.AdType
import app.ads3.AdCallbackList
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.ads.banner.AdmobBanner
import app.ads.banner.FailToLoadException
import app.ads.banner.LoadedBanner
import ads3.FittingPrefs
import com.bumptech.glide.c_2
import com.google.android.gms.internal.ads.vc_2
import app.ads6.AdErrorWrapper
import kotlinx.coroutines.CancellableContinuation
import app.ads.banner.AdResult

/**
 * AdMob banner ad listener that bridges AdMob callbacks to [AdCallbackList] and resumes the pending load with the result.
 *
 * @param bannerAdResult Holder of the continuation to resume when load succeeds or fails.
 * @param adCallback Callback list that receives ad events and is handed on with the loaded banner.
 * @param bannerAdRequest Request parameters (activity, adUnit, etc.).
 * @param bannerAd The [AdView] instance to configure (payment listener, etc.).
 * @param loadStartTime Timestamp used to compute load duration.
 */
class BannerAdListener(
    val adCallback: AdCallbackList,
    val bannerAdResult: CancellableContinuation<AdResult>,
    val bannerAdRequest: AdmobRequest,
    val bannerAd: AdView,
    val loadStartTime: Long
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        val openTurn = vc_2.f()
        // clickedOpenAd is only ever set to true here and is left unchanged when openTurn.b is
        // false.
        if (openTurn.b) {
            FittingPrefs.getInstance().clickedOpenAd = true
        }
        val adId = bannerAdRequest.adUnit.id
        c_2.p(bannerAdRequest.activity, adId)
        adCallback.emit(AdEvent(4))
    }

    override fun onAdClosed() {
        adCallback.emit(AdEvent(6))
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        adCallback.emit { it.onAdLoadFailed(AdErrorWrapper(loadAdError)) }
        val error = FailToLoadException(AdErrorWrapper(loadAdError), bannerAdRequest.adUnit.id)
        // The same continuation is resumed on failure as on success, so the pending load gets a
        // FailToLoadException with the ad unit id instead of a banner.
        if (bannerAdResult.isActive) bannerAdResult.resume(error)
    }

    override fun onAdImpression() {
        adCallback.emit(AdEvent(3))
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        c_2.v(bannerAdRequest.activity, bannerAdRequest.adUnit.id, AdType.BANNER, bannerAd.responseInfo)
        // The paid-event listener is attached only after a successful load and reuses this
        // request.
        adCallback.emit(AdEvent(5))
        // Load time in milliseconds from the start of loadAd: starting at 1000 and loading at 1850
        // gives 850.
        val renderTime = System.currentTimeMillis() - loadStartTime
        val ad = AdmobBanner(bannerAd, bannerAdRequest.adUnit.id, bannerAdRequest.bannerType)
        // The callback list is handed on with the banner so events after loading still reach the
        // caller.
        if (bannerAdResult.isActive) bannerAdResult.resume(LoadedBanner(renderTime, ad, adCallback))
    }
}
