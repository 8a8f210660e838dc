/*
 * Pairs an AppLovin MAX ad view with its ad unit id as a BannerAd, handing the view to the base
 * class.
 */
package app.ads.banner

import ads.BannerAd
import com.applovin.mediation.ads.MaxAdView

data class MaxBanner(
    override val adView: MaxAdView,
    override val adUnitId: String
) : BannerAd(sdkType = 1, view = adView) {

    override fun toString(): String {
        return "Max(adView=$adView, adUnitId=$adUnitId)"
    }
}
