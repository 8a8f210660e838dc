package preload

import ads.manager.AdsManagerHolder
import ads.remoteconfig.ConfigKeys.DEFAULT_KEYS
import app.ads7.AdUnitId
import app.ads7.CacheUpdater
import app.config8.AppStartManager
import app.onboarding2.LanguageConfig

// The language config (LFO1 = nativeAd1, LFO2 = nativeAd2) under the names read below.
private val AppStartManager.nativeAdConfig: LanguageConfig get() = getAdConfig()
private val LanguageConfig.lfo1 get() = nativeAd1
private val LanguageConfig.lfo2 get() = nativeAd2
// The LFO2 all-price flag (Show202Lfo2Native with EnableAllAds), which the store names isAppOpenEnabled.
private fun ads.remoteconfig.SettingsStore.isLfo2NativeAdEnabled() = isAppOpenEnabled()

/**
 * Preload helpers for native ad screens.
 *
 * Builds the preload request for each LFO native ad slot and starts preloads
 * so the ad is ready when the user navigates there.
 */
internal object NativePreloader {

    // ─── All-price mode ──────────────────────────────────────────────

    val lfo1AllPriceRequest: PreloadRequest
        get() = PreloadRequest(
            adUnitId = AdUnitId(
                AppStartManager.getInstance().nativeAdConfig.lfo1.adUnitIds.last()
            ),
            layoutId = AppStartManager.getInstance().nativeAdConfig.lfo1
                .resolveLayoutId(DEFAULT_KEYS.getPlacementSetting()),
            null,
            true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
            enabled = DEFAULT_KEYS.isNativeAdEnabled(),
        )

    /**
     * This needs at least four LFO2 ad unit ids, or index 3 throws IndexOutOfBoundsException. Like
     * every request here, config is read again on each access.
     */
    val lfo2AllPriceRequest: PreloadRequest
        get() = PreloadRequest(
            adUnitId = AdUnitId(
                AppStartManager.getInstance().nativeAdConfig.lfo2.adUnitIds[3]
            ),
            layoutId = AppStartManager.getInstance().nativeAdConfig.lfo2
                .resolveLayoutId(DEFAULT_KEYS.getDisplaySetting()),
            null,
            true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
            enabled = DEFAULT_KEYS.isLfo2NativeAdEnabled(),
        )

    // ─── LFO1 2-floor mode ───────────────────────────────────────────

    val lfo1FloorRequest: PreloadRequest
        get() = PreloadRequest(
            adUnitId = AdUnitId(
                AppStartManager.getInstance().nativeAdConfig.lfo1.adUnitIds[0]
            ),
            layoutId = AppStartManager.getInstance().nativeAdConfig.lfo1
                .resolveLayoutId(DEFAULT_KEYS.getPlacementSetting()),
            null,
            true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
            enabled = DEFAULT_KEYS.isInterstitialEnabled(),
        )

    /**
     * This needs at least two LFO1 ad unit ids for index 1.
     */
    val lfo1Floor1Request: PreloadRequest
        get() = PreloadRequest(
            adUnitId = AdUnitId(
                AppStartManager.getInstance().nativeAdConfig.lfo1.adUnitIds[1]
            ),
            layoutId = AppStartManager.getInstance().nativeAdConfig.lfo1
                .resolveLayoutId(DEFAULT_KEYS.getPlacementSetting()),
            null,
            true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1",
            enabled = DEFAULT_KEYS.isBannerEnabled(),
        )

    /**
     * This needs at least three LFO1 ad unit ids for index 2.
     */
    val lfo1Floor2Request: PreloadRequest
        get() = PreloadRequest(
            adUnitId = AdUnitId(
                AppStartManager.getInstance().nativeAdConfig.lfo1.adUnitIds[2]
            ),
            layoutId = AppStartManager.getInstance().nativeAdConfig.lfo1
                .resolveLayoutId(DEFAULT_KEYS.getPlacementSetting()),
            null,
            true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
            enabled = DEFAULT_KEYS.isRewardedEnabled(),
        )

    // ─── LFO2 2-floor mode ───────────────────────────────────────────

    val lfo2FloorRequest: PreloadRequest
        get() = PreloadRequest(
            adUnitId = AdUnitId(
                AppStartManager.getInstance().nativeAdConfig.lfo2.adUnitIds[0]
            ),
            layoutId = AppStartManager.getInstance().nativeAdConfig.lfo2
                .resolveLayoutId(DEFAULT_KEYS.getDisplaySetting()),
            null,
            true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
            enabled = DEFAULT_KEYS.isSplashEnabled(),
        )

    /**
     * This needs at least two LFO2 ad unit ids for index 1.
     */
    val lfo2Floor1Request: PreloadRequest
        get() = PreloadRequest(
            adUnitId = AdUnitId(
                AppStartManager.getInstance().nativeAdConfig.lfo2.adUnitIds[1]
            ),
            layoutId = AppStartManager.getInstance().nativeAdConfig.lfo2
                .resolveLayoutId(DEFAULT_KEYS.getDisplaySetting()),
            null,
            true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
            enabled = DEFAULT_KEYS.isExitEnabled(),
        )

    /**
     * This needs at least three LFO2 ad unit ids for index 2.
     */
    val lfo2Floor2Request: PreloadRequest
        get() = PreloadRequest(
            adUnitId = AdUnitId(
                AppStartManager.getInstance().nativeAdConfig.lfo2.adUnitIds[2]
            ),
            layoutId = AppStartManager.getInstance().nativeAdConfig.lfo2
                .resolveLayoutId(DEFAULT_KEYS.getDisplaySetting()),
            null,
            true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
            enabled = DEFAULT_KEYS.isAdaptiveBannerEnabled(),
        )

    // The requests called as functions, and under the onboarding screen's names.
    fun lfo1AllPriceRequest() = lfo1AllPriceRequest
    fun lfo2AllPriceRequest() = lfo2AllPriceRequest
    fun lfo1FloorRequest() = lfo1FloorRequest
    fun lfo1Floor1Request() = lfo1Floor1Request
    fun lfo1Floor2Request() = lfo1Floor2Request
    fun lfo2FloorRequest() = lfo2FloorRequest
    fun lfo2Floor1Request() = lfo2Floor1Request
    fun lfo2Floor2Request() = lfo2Floor2Request
    val lfo2_2FloorRequest get() = lfo2FloorRequest
    val lfo2_2Floor1Request get() = lfo2Floor1Request

    /** The preload cache, for the splash's getInstance().getCachedAds(key). */
    fun getInstance() = AdsManagerHolder.getInstance()

    /**
     * Get the preload request for a specific key.
     */
    fun getRequest(preloadKey: String): PreloadRequest {
        // The LFO1 floor keys and the LFO2 keys are matched. Any other key gets the
        // LFO1 all-price request, so an unknown key never throws here.
        return when (preloadKey) {
            "PRELOAD_KEY_NATIVE_LFO1_2FLOOR" -> lfo1FloorRequest
            "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1" -> lfo1Floor1Request
            "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2" -> lfo1Floor2Request
            "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE" -> lfo2AllPriceRequest
            "PRELOAD_KEY_NATIVE_LFO2_2FLOOR" -> lfo2FloorRequest
            "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1" -> lfo2Floor1Request
            "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2" -> lfo2Floor2Request
            else -> lfo1AllPriceRequest
        }
    }

    /** True if an ad is already loaded for this key or its cache entry is still loading */
    fun isPreloaded(preloadKey: String): Boolean {
        val manager = AdsManagerHolder.getInstance()
        // A missing cache entry or a null loading flag counts as not loading. So only a loaded ad,
        // or an entry that is actively loading, returns true.
        return manager.getLoadedAd(preloadKey) != null ||
               AdsManagerHolder.getInstance().getCacheEntry(preloadKey)?.isLoading?.get() == true
    }

    /**
     * Unlike isPreloaded, this never checks the cache entry's loading flag.
     */
    fun hasPreloadedAds(preloadKey: String): Boolean =
        AdsManagerHolder.getInstance().getPreloadedAds(preloadKey).isNotEmpty()

    /** Start a background preload for the given key. No navigation. */
    fun preloadInto(activity: android.app.Activity, keyToLoad: String) {
        val manager = AdsManagerHolder.getInstance()
        // The request is resolved through getRequest at call time, so config changes apply to the
        // next preload.
        CacheUpdater.preload(
            manager, activity, getRequest(keyToLoad)
        )
    }

    /**
     * Preload the native ad for the primary key, falling back to the fallback key.
     *
     * Logic:
     * - primary_enabled=true, fallback_enabled=false → load primary
     * - primary_enabled=false, fallback_enabled=true → load fallback
     * - both enabled → load primary and wait for it; load fallback if no ad came back
     */
    suspend fun preloadAndShow(
        activity: android.app.Activity,
        primaryKey: String,
        fallbackKey: String,
    ) {
        // Both requests are built up front only to read their enabled flags; building either one
        // throws if its ad unit list is too short, even when only the other would be loaded.
        val primaryReq = getRequest(primaryKey)
        val fallbackReq = getRequest(fallbackKey)

        when {
            primaryReq.enabled && !fallbackReq.enabled -> {
                preloadInto(activity, primaryKey)
            }
            !primaryReq.enabled && fallbackReq.enabled -> {
                preloadInto(activity, fallbackKey)
            }
            // The loads run one after the other: the fallback starts only after the primary's wait
            // ends with no ad, so the two never load at once.
            primaryReq.enabled && fallbackReq.enabled -> {
                preloadInto(activity, primaryKey)
                // This is null when the cache has no entry for the primary key or when the wait
                // ends without an ad; both cases start the fallback.
                val primaryReady = AdsManagerHolder.getInstance().cache[primaryKey]?.awaitAd()
                if (primaryReady == null) {
                    preloadInto(activity, fallbackKey)
                }
            }
            // else: neither enabled, nothing is preloaded
        }
    }
}
