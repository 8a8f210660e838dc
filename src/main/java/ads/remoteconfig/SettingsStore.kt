package ads.remoteconfig

import android.util.LruCache
import app.config2.RemoteConfigPrefs
import app.remoteconfig.LayoutType

object SettingsStore : RemoteConfigPrefs() {

    /**
     * With maxSize Int.MAX_VALUE and the default size of 1 per entry, entries are never evicted
     * for size.
     */
    private val cache = LruCache<String, Any>(Int.MAX_VALUE)

    val items = ArrayList<Any>()

    fun getPlacementSetting() = PlacementSetting.KEY
        .let { layoutSetting -> readLayoutSetting(key = layoutSetting.key, default = layoutSetting.defaultValue) }


    // Ad configuration checks
    fun isNativeAdEnabled(): Boolean = isAdEnabled(NativeAdsEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isInterstitialEnabled(): Boolean = isAdEnabled(InterstitialAdsEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isBannerEnabled(): Boolean = isAdEnabled(BannerAdsEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isRewardedEnabled(): Boolean = isAdEnabled(RewardedAdsEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun getDisplaySetting() = DisplaySetting.KEY
        .let { layoutSetting -> readLayoutSetting(key = layoutSetting.key, default = layoutSetting.defaultValue) }

    fun isAppOpenEnabled(): Boolean = isAdEnabled(AppOpenAdsEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isSplashEnabled(): Boolean = isAdEnabled(SplashNativeAdsEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isExitEnabled(): Boolean = isAdEnabled(ExitAdsEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isAdaptiveBannerEnabled(): Boolean = isAdEnabled(AdaptiveBannerEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isNativeBannerEnabled(): Boolean = isAdEnabled(NativeBannerEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isCollapsibleBannerEnabled(): Boolean = isAdEnabled(CollapsibleBannerEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isInlineBannerEnabled(): Boolean = isAdEnabled(InlineBannerEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isSmartBannerEnabled(): Boolean = isAdEnabled(SmartBannerEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isAdMobEnabled(): Boolean = isAdEnabled(AdMobEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isOpenAdEnabled(): Boolean = isAdEnabled(OpenAdEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun isPreloadEnabled(): Boolean = isAdEnabled(PreloadEnabled.KEY) && isAdEnabled(AllAdsEnabled.KEY)

    fun getLayoutSetting() = LayoutSetting.KEY
        .let { layoutSetting -> readLayoutSetting(key = layoutSetting.key, default = layoutSetting.defaultValue) }

    /**
     * Returns the default LayoutType in three cases: the stored value is missing or blank, it
     * matches no entry's key, or reading it throws.
     */
    private fun readLayoutSetting(
        key: String,
        default: LayoutType,
    ): LayoutType = runCatching {
        // Shadows the LayoutType parameter with its key string, inside this lambda only. The
        // fallbacks in map and getOrElse still refer to the LayoutType parameter.
        val default = default.key
        firstOpenPrefs.getString(key, default)
            ?.takeIf(String::isNotBlank) ?: default
    }.map { savedLayoutName ->
        LayoutType.entries.firstOrNull { layoutType ->
            layoutType.key == savedLayoutName
        } ?: default
    }.getOrElse {
        default
    }

}
