package ads.request

import ads.remoteconfig.ConfigKeys
import app.ads7.AdUnitId
import app.config8.AppStartManager
import preload.NativePreloader
import preload.PreloadRequest

/**
 * The preload request of a key. OB1 keys read the onboarding 1 native config: the floors take ad
 * unit 0, 1, 2 and all-price the last, each on its Show301Onboarding1Native* flag (with
 * EnableAllAds). Other keys are the language (LFO) requests of NativePreloader.
 */
object PreloadRequests {

    fun fromKey(key: String): PreloadRequest {
        val settings = ConfigKeys.DEFAULT_KEYS
        val ob1 = AppStartManager.getConfig().onboardingConfig.onboarding1.nativeAd
        val layoutId = ob1.resolveLayoutId(settings.getLayoutSetting())
        return when (key) {
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR" ->
                PreloadRequest(AdUnitId(ob1.nativeAdIds[0]), layoutId, null, true, key, settings.isSmartBannerEnabled())
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" ->
                PreloadRequest(AdUnitId(ob1.nativeAdIds[1]), layoutId, null, true, key, settings.isNativeBannerEnabled())
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" ->
                PreloadRequest(AdUnitId(ob1.nativeAdIds[2]), layoutId, null, true, key, settings.isInlineBannerEnabled())
            "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE" ->
                PreloadRequest(AdUnitId(ob1.nativeAdIds.last()), layoutId, null, true, key, settings.isOpenAdEnabled())
            else -> NativePreloader.getRequest(key)
        }
    }

    // The names the callers ask by.
    fun getRequest(key: String): PreloadRequest = fromKey(key)
    fun getPreloadRequest(key: String): PreloadRequest = fromKey(key)
    fun getConfig(key: String): PreloadRequest = fromKey(key)
}
