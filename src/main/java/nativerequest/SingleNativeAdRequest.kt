package nativerequest

import app.ads7.AdUnitId2

/** A native ad request for one slot's ad unit(s), shown in [layoutId]. */
data class SingleNativeAdRequest(val adUnit: AdUnitId2?, val layoutId: Int)
