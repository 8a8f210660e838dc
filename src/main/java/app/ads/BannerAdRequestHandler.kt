/*
 * Extends BaseAdLoader, passing 14 to its constructor. After the base populate step, it resizes
 * the banner's container to full parent width. The height comes from a dimension resource plus 5
 * pixels.
 */
package app.ads

import adloader.BaseAdLoader as AdFormatLoader
import app.ads.banner.LoadedBanner
import app.ads3.AdCallbackList
import app.ads3.AdCallbackForwarder
import ads5.AdViewPopulateConfig
import ads5.AdRequest
import android.content.Context
import android.view.ViewGroup
import app.ads.banner.AdResult
import kotlinx.coroutines.CancellableContinuation
import com.applovin.mediation.ads.MaxAdView

object BannerAdRequestHandler : AdFormatLoader(14) {
    override fun loadAd(request: AdRequest, callback: CancellableContinuation<AdResult>, forwarder: AdCallbackForwarder) {
        val bannerRequest = request as BannerAdRequest
        val loadStartTime = System.currentTimeMillis()
        MaxAdView(null as String?, null as Context?)
        AdCallbackList().addCallback(forwarder)
        throw NullPointerException()
    }

    override fun populateView(populateConfig: AdViewPopulateConfig, result: LoadedBanner) {
        super.populateView(populateConfig, result)
        // bannerViewGroup must already have layout params, because they are read and changed in
        // place below.
        val root = populateConfig.bannerViewGroup
        val heightRes = root.resources.getDimensionPixelSize(2131166034)
        val params = root.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // A resource size of 150 px gives a height of 155 px.
        params.height = heightRes + 5
        // Reassigning the params is what makes the view apply the new width and height.
        root.layoutParams = params
    }
}
