package ads.manager

import ads.load.LoadResult
import com.google.android.gms.ads.nativead.NativeAd

/** A native ad that loaded for a preload key, waiting in its queue until a screen shows it. */
class PreloadedAd(
    val adUnitId: String,
    val nativeAd: NativeAd,
    val timeLoaded: Long,
) : LoadResult {
    override fun toString(): String = "Loaded(adUnitId:$adUnitId, timeLoaded:${timeLoaded}ms)"
}
