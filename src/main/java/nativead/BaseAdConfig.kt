package nativead

import app.ads7.AdUnitId
import app.ads7.AdUnitId2

/**
 * A native ad slot of the shortcut screens: the ad unit to load (adRemote), the layout the ad is
 * shown in (adRes) and whether the slot is on.
 */
open class BaseAdConfig(
    val adRes: Int,
    val adRemote: String,
    val enable: Boolean,
) {
    /** The ad unit ids tried in order when the slot is preloaded. */
    open val adUnitId: AdUnitId2 get() = AdUnitId(adRemote)
}
