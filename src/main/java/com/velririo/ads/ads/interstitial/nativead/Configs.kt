package com.velririo.ads.ads.interstitial.nativead

/** The intent extras of InterstitialNativeAdActivity and the default key of its callback. */
object Configs {
    const val EXTRA_KEY = "extra_interstitial_native_key"
    const val EXTRA_AD_CONFIG = "extra_interstitial_native_ad_config"
    const val INTERSTITIAL_NATIVE_KEY = "interstitial_native"
}
