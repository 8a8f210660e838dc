package bannerrequest

/** A banner request with a fallback ad unit. */
data class DualBannerRequest(val primaryAdUnit: String, val fallbackAdUnit: String, val layout: Int, val position: Int)
