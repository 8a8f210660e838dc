package ads.banner

import app.ads.banner.BannerSize
import app.ads.banner.BannerType
import app.ads6.AdUnit
import app.base2.ActivityConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The settings of one banner / native slot (app.splash.SplashStepAction builds it): its ad unit and
 * whether it shows. [featureFlag] carries the show switch; each change resets the slot's retries.
 */
open class AdConfigChecker(
    @get:JvmName("getAdUnitIdValue") val adUnitId: String,
    val showNative: Boolean,
    val showAlternateNative: Boolean,
) : ActivityConfig {
    /** The two-unit banner config's form: its unit, the show switch, and the all-price mode. */
    constructor(adUnit: AdUnit, isBackwardCompatible: Boolean, isLegacyMode: Boolean) : this(adUnit.id, isBackwardCompatible, isLegacyMode)

    private val flag = MutableStateFlow(showNative)

    val featureFlag: StateFlow<Boolean> get() = flag

    open fun getAdUnitId(): String = adUnitId

    open fun isLoadingEnabled(): Boolean = flag.value

    open fun isAllPriceMode(): Boolean = showAlternateNative

    open fun getBannerSize(): BannerSize = BannerSize.ADAPTIVE

    open fun getBannerType(): BannerType = BannerType.NormalState

    override fun isEnabled(): Boolean = flag.value

    override fun isReloadEnabled(): Boolean = true
}
