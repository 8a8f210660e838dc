/*
 * Preloads the onboarding 4 native ad while onboarding 3 is showing. It first tries the high-floor
 * ID under the _2 key and waits for that entry to produce a value. If that load did not give a
 * stored ad, it falls back to the all-price ID.
 */
package onboarding2

import app.ads7.CacheUpdater
import ads.manager.AdsManagerHolder
import app.config8.AppStartManager
import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.EnableAllAds
import ads.remoteconfig.EnableOnboarding4Screen
import ads.remoteconfig.Show304Onboarding4NativeFullscreen
import ads.remoteconfig.Show304Onboarding4NativeFullscreenHigh2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

suspend fun CoroutineScope.onboarding3Preload(fragment: Onboarding3Fragment) {
    val helper = ConfigKeys.DEFAULT_KEYS
    val adsHelper = AdsManagerHolder.adsManager
    val appStartManager = AppStartManager

    // Nothing is loaded when onboarding 4 is disabled for first open.
    if (!helper.getFirstOpenBoolean(EnableOnboarding4Screen.INSTANCE)) return

    // Nothing to do while the onboarding 4 two-floor natives are already loaded or loading
    if (adsHelper.getHolder().isLoaded("PRELOAD_KEY_ONB4_2FLOOR") ||
        adsHelper.getHolder().contains("PRELOAD_KEY_ONB4_2FLOOR") ||
        adsHelper.getHolder().isLoaded("PRELOAD_KEY_ONB4_2FLOOR_1") ||
        adsHelper.getHolder().contains("PRELOAD_KEY_ONB4_2FLOOR_1")
    ) return
    // nativeAdIds must hold at least four entries, or indexes 2 and 3 throw.
    val appStartNative = appStartManager.getConfig().onboardingConfig.onboarding4
    if (helper.getFirstOpenBoolean(
            Show304Onboarding4NativeFullscreenHigh2.INSTANCE
        ) && helper.getFirstOpenBoolean(EnableAllAds.INSTANCE)
    ) {
        val id = appStartNative.nativeAdConfig.nativeAdIds[2]
        CacheUpdater.preloadNative(
            adsHelper.getHolder(),
            fragment.requireContext().applicationContext,
            "PRELOAD_KEY_ONB4_2FLOOR_2",
            id
        )
    }
    // When no _2 entry exists, for example because the high-floor flag is off, loadResult is null.
    // Otherwise this suspends until the entry's flow holds a non-null value.
    val loadResult =
        adsHelper.getHolder().getEntry("PRELOAD_KEY_ONB4_2FLOOR_2")?.let { entry ->
            entry.value.asStateFlow().first { it != null }
        }
    // The fallback is skipped only when the load produced a result and the holder still returns an
    // ad for the _2 key.
    if (loadResult != null && adsHelper.getHolder()
            .get("PRELOAD_KEY_ONB4_2FLOOR_2") != null
    ) return
    // Runs only when both flags are on: the all-price fallback flag and the global ads flag.
    if (helper.getFirstOpenBoolean(Show304Onboarding4NativeFullscreen.INSTANCE) && helper.getFirstOpenBoolean(
            EnableAllAds.INSTANCE
        )
    ) {
        val id = appStartNative.nativeAdConfig.nativeAdIds[3]
        CacheUpdater.preloadNative(
            adsHelper.getHolder(),
            fragment.requireContext().applicationContext,
            "PRELOAD_KEY_ONB4_ALL_PRICE",
            id
        )
    }
}
