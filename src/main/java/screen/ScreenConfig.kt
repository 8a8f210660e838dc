package screen

import screenconfig.AdsConfig
import screenconfig.TrackingConfig

/** A picker screen's setup: its ads, its analytics name and its native ad slot. */
class ScreenConfig(val ads: AdsConfig, val tracking: TrackingConfig, val nativeAds: Any?)
