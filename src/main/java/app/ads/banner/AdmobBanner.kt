/*
 * Pairs an AdMob banner view with its ad unit id and banner type as a BannerAd, and toString
 * prints all three.
 */
package app.ads.banner

import com.google.android.gms.ads.AdView as AdmobBannerView
import ads.BannerAd

data class AdmobBanner(
    override val adView: AdmobBannerView,
    override val adUnitId: String,
    val bannerType: NormalState
) : BannerAd(
    sdkType = 1,
    view = adView,
) {

    override fun toString(): String {
        return "Admob(adView=$adView, adUnitId=$adUnitId, bannerType=$bannerType)"
    }
}
