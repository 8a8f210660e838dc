package nativead

import app.ads7.AdUnitId2
import app.ads7.DoubleAdUnitId

/**
 * A native ad slot with two ad units: the high-floor unit (remoteAdaptive) is tried first, then
 * the all-price unit (remoteFull).
 */
class AdUnitConfig(
    val remoteAdaptive: String,
    adRes: Int,
    val remoteFull: String,
    enable: Boolean,
) : BaseAdConfig(adRes, remoteAdaptive, enable) {
    override val adUnitId: AdUnitId2 get() = DoubleAdUnitId(remoteAdaptive, remoteFull)
}
