package preload

import app.ads7.AdUnitId2

/**
 * One native ad slot to preload or show: its ad unit id(s), layout, whether the full-screen layout
 * flag is set, the preload key its ad is cached under and whether the slot is on (remote config).
 * The first-open screens build it by key (NativePreloader, PreloadRequests) or by hand from the
 * chosen floor: PreloadRequest(adUnit, layoutId, key, enabled).
 */
class PreloadRequest(
    val adUnitId: AdUnitId2?,
    val layoutId: Int,
    val layoutMediationId: Int?,
    val flag: Boolean,
    val preloadKey: String,
    val enabled: Boolean,
) {
    constructor(adUnitId: AdUnitId2?, layoutId: Int, key: String, enabled: Boolean) :
        this(adUnitId, layoutId, null, true, key, enabled)

    // The names the callers read the same fields by.
    val adUnit: AdUnitId2? get() = adUnitId
    val layoutVariant: Int get() = layoutId
    val fullScreenLayout: Boolean get() = flag
    val key: String get() = preloadKey
    val floorPrice: String get() = preloadKey
    val isEnabled: Boolean get() = enabled
    val canShow: Boolean get() = enabled
    val showPrice: Boolean get() = enabled

    override fun toString(): String =
        "PreloadRequest(adUnitId=$adUnitId, layoutId=$layoutId, preloadKey=$preloadKey, enabled=$enabled)"
}
