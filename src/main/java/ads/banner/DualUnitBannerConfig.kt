/*
 * Describes a banner setup with two ad units. Both id strings are wrapped as AdUnit objects. The
 * all-price unit and the mode flag go to AdConfigChecker, and the class always reports an adaptive
 * size and the normal banner type.
 */
package ads.banner

import app.ads6.AdUnit
import app.ads.banner.BannerSize
import app.ads.banner.BannerType

class DualUnitBannerConfig private constructor(
    private val adUnitAllPrice: AdUnit,
    private val adUnitHighFloor: AdUnit,
    private val allPriceMode: Boolean,
) : AdConfigChecker(
    adUnit = adUnitAllPrice,
    isBackwardCompatible = true,
    isLegacyMode = allPriceMode
) {

    /**
     * Wraps the raw ids. For example, ("a", "b", true) gives AdUnit("a") as the all-price unit and
     * turns legacy mode on in the superclass.
     */
    constructor(
        adUnitIdAllPrice: String,
        adUnitIdHighFloor: String,
        isAllPriceMode: Boolean,
    ) : this(AdUnit(adUnitIdAllPrice), AdUnit(adUnitIdHighFloor), isAllPriceMode)

    private val isLoadingEnabledFlag: Boolean = true

    override fun isAllPriceMode(): Boolean = allPriceMode

    override fun isLoadingEnabled(): Boolean = isLoadingEnabledFlag

    override fun getBannerSize(): BannerSize = bannerSize

    override fun getBannerType(): BannerType = bannerType

    /**
     * Only the all-price unit's id is reported here, whatever allPriceMode is.
     */
    override fun getAdUnitId(): String = adUnitAllPrice.id

    private val bannerType = BannerType.NormalState

    private val bannerSize = BannerSize.ADAPTIVE
}
