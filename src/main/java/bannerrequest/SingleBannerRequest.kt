package bannerrequest

/** A banner request for one ad unit. */
data class SingleBannerRequest(val adUnit: String, val layout: Int, val position: Int)
