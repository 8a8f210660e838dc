package nativeadconfig

import ads.nativead.NativeAdConfig
import app.ads7.DoubleAdUnitId

/** A native slot with a primary ad unit and a fallback tried after it. */
class DualNativeAdConfig(
    val primaryAdUnit: String,
    val fallbackAdUnit: String,
    layoutId: Int,
) : NativeAdConfig(DoubleAdUnitId(primaryAdUnit, fallbackAdUnit), false, layoutId)
