package app.config3

import app.ads4.AdsRewardConfig
import app.config7.BaseConfig
import app.dispatch.LambdaDispatch
import fenvovik.BeldeRaCallbacks
import beauty.config.BeautifyUiConfig as SeldaRoConfig

/**
 * Configuration bundle for the beauty edit screen feature.
 *
 * @property uiConfig UI-related configuration
 * @property getSystemConfig System configuration source
 * @property callbacks Event callbacks
 * @property adsConfig Ad configuration
 */
class ScreenConfigs(
    val uiConfig: SeldaRoConfig,
    val getSystemConfig: LambdaDispatch,
    val callbacks: BeldeRaCallbacks,
    val adsConfig: AdsRewardConfig
) : BaseConfig()
