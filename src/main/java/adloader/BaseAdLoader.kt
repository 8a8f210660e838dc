package adloader

import ads5.AdRequest
import ads5.AdViewPopulateConfig
import android.view.ViewGroup
import app.ads.banner.AdResult
import app.ads.banner.LoadedBanner
import app.ads3.AdCallbackForwarder
import kotlinx.coroutines.CancellableContinuation

/**
 * One banner network's loader: loadAd resumes [AdResult] (LoadedBanner or FailToLoadException)
 * when the load ends; populateResult puts a loaded banner into its slot.
 */
abstract class BaseAdLoader(val source: Int) {

    abstract fun loadAd(request: AdRequest, callback: CancellableContinuation<AdResult>, forwarder: AdCallbackForwarder)

    open fun populateResult(populateConfig: AdViewPopulateConfig, result: LoadedBanner) {
        populateView(populateConfig, result)
    }

    /** Moves the banner view into the slot (out of any earlier parent) and sets the slot's background. */
    open fun populateView(populateConfig: AdViewPopulateConfig, result: LoadedBanner) {
        val container = populateConfig.bannerViewGroup
        val view = result.bannerAd.view
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        container.setBackgroundColor(populateConfig.backgroundColor)
    }
}
