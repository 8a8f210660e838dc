package setup

import android.app.Activity
import screen.ScreenConfig
import screenconfig.AdsConfig
import screenconfig.TrackingConfig

/** Collects a screen's ads, tracking and native ad settings, then builds its ScreenConfig. */
class ScreenConfigBuilder(val activity: Activity) {
    val adsConfig = AdsConfig()
    val trackingConfig = TrackingConfig()
    var nativeAdsConfig: Any? = null

    fun build(): ScreenConfig = ScreenConfig(adsConfig, trackingConfig, nativeAdsConfig)
}
