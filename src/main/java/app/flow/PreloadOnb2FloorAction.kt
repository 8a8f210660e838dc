/*
 * Preloads the full-screen native ad for the second onboarding screen in up to two floors. The
 * first floor is cached under its own key when its flags allow, and the code then waits for that
 * entry's source to publish a non-null result. Only if no first-floor result exists afterwards is
 * the second floor preloaded with the second ad id.
 */
package app.flow

import ads.manager.AdsManagerHolder
import ads.remoteconfig.ConfigKeys.DEFAULT_KEYS
import ads.remoteconfig.EnableAllAds
import ads.remoteconfig.Show302Onboarding2NativeFullscreenHigh
import ads.remoteconfig.Show302Onboarding2NativeFullscreenHigh1
import app.ads7.CacheUpdater
import app.config8.AppStartManager
import app.language.LanguageActivity
import flows.AdCoroutines
import flows.PreloadTarget

suspend fun LanguageActivity.preloadOnb2FloorAction() {
    val adsManager = AdsManagerHolder.adsManager
    val onb2FullScreenAd = AppStartManager.getConfig().onboardingConfig.onboarding2

    val preloadFirstFloor = DEFAULT_KEYS.getFirstOpenBoolean(Show302Onboarding2NativeFullscreenHigh.INSTANCE) && DEFAULT_KEYS.getFirstOpenBoolean(EnableAllAds.INSTANCE)
    if (preloadFirstFloor) {
        // first() throws if the id list is empty.
        val firstAdId = onb2FullScreenAd.nativeAdConfig.nativeAdIds.first()
        CacheUpdater.update(adsManager.getHolder(), applicationContext, "PRELOAD_KEY_ONB2_2FLOOR", firstAdId)
    }

    val firstFloorCache = adsManager.getHolder().getCacheEntry("PRELOAD_KEY_ONB2_2FLOOR")
    // Suspends until the first floor publishes a load result
    val firstFloorAwait = if (firstFloorCache != null) {
        AdCoroutines.firstMatching(PreloadTarget(firstFloorCache.source)) { it != null }
    } else null

    // The awaited value itself is unused, and the result is read back from the holder by key.
    val firstFloorResult = if (firstFloorAwait != null) {
        adsManager.getHolder().getLoadResult("PRELOAD_KEY_ONB2_2FLOOR")
    } else null

    if (firstFloorResult == null) {
        val preloadSecondFloor = DEFAULT_KEYS.getFirstOpenBoolean(Show302Onboarding2NativeFullscreenHigh1.INSTANCE) && DEFAULT_KEYS.getFirstOpenBoolean(EnableAllAds.INSTANCE)
        if (preloadSecondFloor) {
            // Index 1 needs at least two ids or it throws.
            val secondAdId = onb2FullScreenAd.nativeAdConfig.nativeAdIds[1]
            CacheUpdater.update(adsManager.getHolder(), applicationContext, "PRELOAD_KEY_ONB2_2FLOOR_1", secondAdId)
        }
    }
}
