package ads.nativead

import ads.load.NativeLayoutMediation
import app.ads7.AdUnitId2

/** What a NativeAdHelper loads and how it lays the ad out: ad unit id(s), full-screen flag, layout. */
open class NativeAdConfig(
    val adUnitId: AdUnitId2?,
    val fullScreen: Boolean,
    val layoutId: Int,
) {
    var layoutMediation: List<NativeLayoutMediation> = emptyList()

    /** The slot's ad unit(s) and its layout, as ad requests name them. */
    val adUnit: AdUnitId2? get() = adUnitId

    fun nativeLayoutId(): Int = layoutId
}
