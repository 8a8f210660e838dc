/*
 * Creates an AdMob banner view for the request's ad unit, sizes it from the request's banner type
 * and size, and starts the load. The caller's forwarder is wrapped in a fresh AdCallbackList,
 * which goes to a BannerAdListener together with the continuation, the view and the start time.
 * That listener resumes the continuation once the asynchronous load succeeds or fails.
 * populateResult then hands a loaded banner to the base loader.
 */
package admob.banner

import adtype.AdType
import adloader.BaseAdLoader
import app.ads3.AdCallbackForwarder
import app.ads3.AdCallbackList
import ads5.AdViewPopulateConfig
import ads5.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdRequest.Builder as RequestBuilder
import app.ads.banner.AdResult
import app.ads.banner.BannerSize
import kotlinx.coroutines.CancellableContinuation
import android.util.DisplayMetrics
import app.ads.banner.AdmobBanner
import app.ads.banner.LoadedBanner
import app.ads.banner.NormalState
import ads3.AdRequestBuilder
import com.bumptech.glide.c_2

/**
 * Loads AdMob banner ads.
 * Configures the [AdView] view and attaches a [BannerAdListener] that reports the result.
 */
class BannerAdLoader(source: Int) : BaseAdLoader(source) {

    override fun loadAd(
        bannerAdRequest: ads5.AdRequest,
        bannerAdResult: CancellableContinuation<AdResult>,
        adCallback: AdCallbackForwarder
    ) {
        // The unchecked cast throws ClassCastException for any other request type and smart-casts
        // the parameter to AdmobRequest for the rest of the method.
        bannerAdRequest as AdmobRequest
        // This is taken before the view is built, so the render time the listener computes covers
        // view setup as well as the network load.
        val loadStartTime = System.currentTimeMillis()
        val adCallbackList = AdCallbackList()

        adCallbackList.addCallback(adCallback)

        val context = bannerAdRequest.activity

        val admobBanner = AdView(context)
        admobBanner.adUnitId = bannerAdRequest.adUnit.id
        val builder = RequestBuilder()
        AdRequestBuilder.applyRequestParams(builder, null, bannerAdRequest.adUnit.id)
        val adRequest = builder.build()

        val display = context.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        val widthPixels = outMetrics.widthPixels

        // Converts the screen width to density-independent units for the adaptive size, for
        // example 1080 px at density 2.75 gives 392.7, truncated to 392.
        val adWidth = (widthPixels / density).toInt()

        // Only NormalState sets a size here, and any other banner type leaves the view without
        // one.
        when (bannerAdRequest.bannerType) {
            is NormalState -> {
                val adSize = when (bannerAdRequest.bannerSize) {
                    // ADAPTIVE maps to null so that the fallback on the assignment below picks an
                    // anchored adaptive size for adWidth in the current orientation.
                    BannerSize.ADAPTIVE -> null
                    BannerSize.LARGE_BANNER -> AdSize.LARGE_BANNER
                    BannerSize.BANNER -> AdSize.BANNER
                    BannerSize.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
                    BannerSize.FULL_BANNER -> AdSize.FULL_BANNER
                }
                admobBanner.adSize = adSize ?: AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            }
        }

        // The listener is attached before loadAd so that no load callback can arrive without it.
        admobBanner.adListener = BannerAdListener(adCallbackList, bannerAdResult, bannerAdRequest, admobBanner, loadStartTime)

        c_2.w(context, bannerAdRequest.adUnit.id, AdType.BANNER)

        // This returns at once; bannerAdResult is resumed later from the listener's onAdLoaded or
        // onAdFailedToLoad.
        admobBanner.loadAd(adRequest)
    }

    override fun populateResult(
        populateConfig: AdViewPopulateConfig,
        result: LoadedBanner
    ) {
        result.bannerAd.let {
            when (it) {
                is AdmobBanner -> it
                else -> Unit
            }
        }

        // The actual population is done by BaseAdLoader.
        super.populateResult(populateConfig, result)
    }

    companion object {

        val instance = BannerAdLoader(14)
    }
}
