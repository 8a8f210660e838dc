/*
 * Pairs a loaded native ad handle with its callback list and load time as a LoadResult.
 */
package ads.load

import app.ads3.AdCallbackList
import nativead.NativeAdHandle

data class LoadedNativeAd(
    val timeLoaded: Long,
    val nativeAd: NativeAdHandle,
    val callback: AdCallbackList
): LoadResult {
    override fun toString(): String {
        // Prints only the ad unit id and load time, leaving out the callback list.
        return "Loaded(adUnitId:${nativeAd.adUnitId}, timeLoaded:${timeLoaded}ms)"
    }

}
