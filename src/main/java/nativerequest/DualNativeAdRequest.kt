package nativerequest

/** A native ad request with a fallback ad unit, shown in [layoutId]. */
data class DualNativeAdRequest(val primaryAdUnit: String, val fallbackAdUnit: String, val layoutId: Int)
