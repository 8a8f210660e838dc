package adconfig

import app.ads6.AdUnit

/**
 * An ad slot's config: the ad unit it loads, whether it is on and how many times it may show
 * (app.ads.config.AdUnitConfig pairs a high-floor unit with an all-price one).
 */
abstract class BaseAdConfig(
    @JvmField
    val adUnit: AdUnit,
    isEnabled: Boolean,
    limit: Int,
) {
    abstract fun isEnabled(): Boolean

    abstract fun getLimit(): Int

    abstract fun isAlwaysEnabled(): Boolean
}
