/*
 * Holds ad settings for a pair of ad units, a high-floor unit and an all-price unit; only the
 * high-floor unit is passed to BaseAdConfig, while the overrides report the stored enabled flag
 * and limit.
 */
package app.ads.config

import adconfig.BaseAdConfig
import app.ads6.AdUnit

class AdUnitConfig(
    @JvmField
    val highFloorAdId: AdUnit,
    @JvmField
    val allPriceAdId: AdUnit,
    isEnabled: Boolean,
    limit: Int,
) : BaseAdConfig(
        highFloorAdId,
        isEnabled,
        limit,
    ) {
    private val enabled: Boolean = isEnabled

    private val limit: Int = limit

    private val alwaysEnabled: Boolean = true

    /**
     * Builds both AdUnit values from raw id strings.
     */
    constructor(
        idAdHighFloor: String,
        idAdAllPrice: String,
        isEnabled: Boolean,
        limit: Int,
    ) : this(
        AdUnit(idAdHighFloor),
        AdUnit(idAdAllPrice),
        isEnabled,
        limit,
    )

    override fun isEnabled(): Boolean = this.enabled

    override fun getLimit(): Int = this.limit

    override fun isAlwaysEnabled(): Boolean = this.alwaysEnabled
}
