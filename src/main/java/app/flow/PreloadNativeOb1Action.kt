/*
 * Preloads native ads for the first onboarding screen from LanguageActivity when PreloadManager
 * reports the two keys uncached and the first-open config enables that screen.
 */
package app.flow

import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.EnableOnboarding1Screen
import ads.request.PreloadRequests as AppExecutors
import app.language.LanguageActivity
import app.preload.PreloadManager

suspend fun LanguageActivity.preloadNativeOb1Action() {
    val shouldPreload = PreloadManager.areKeysUncached(
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR",
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1"
    )
    // The cache check runs first, so the config flag is read only when a preload is still wanted.
    if (shouldPreload && ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(EnableOnboarding1Screen.INSTANCE)) {
        val nativeConfig = AppExecutors.getPreloadRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
        val allPriceConfig = AppExecutors.getPreloadRequest("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")

        PreloadManager.preloadIfNeeded(this@preloadNativeOb1Action, nativeConfig, allPriceConfig)
    }
}
