/*
 * Records a loaded banner, its load time in milliseconds and its callback list as an AdResult.
 */
package app.ads.banner

import ads.BannerAd
import app.ads3.AdCallbackList

data class LoadedBanner(
    val loadedAtMillis: Long,
    val bannerAd: BannerAd,
    val callback: AdCallbackList
) : AdResult {

    override fun toString(): String {
        return "Loaded(adUnitId:${bannerAd.adUnitId}, " +
            "timeLoaded:${loadedAtMillis}ms " +
                "${(bannerAd as? AdmobBanner)?.let { ",type:${it.bannerType}" } ?: ""}"
    }
}
