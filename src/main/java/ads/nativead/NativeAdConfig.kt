package ads.nativead

import ads.load.NativeLayoutMediation
import app.ads7.AdUnitId2

/** What a NativeAdHelper loads and how it lays the ad out: ad unit id(s), full-screen flag, layout. */
class NativeAdConfig(
    val adUnitId: AdUnitId2?,
    val fullScreen: Boolean,
    val layoutId: Int,
) {
    var layoutMediation: List<NativeLayoutMediation> = emptyList()
}
