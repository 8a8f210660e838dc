/*
 * Reads first-open remote-config preferences. Each ad check combines its own boolean key with the
 * global EnableAllAds key. Each layout getter turns a stored name into a LayoutType, falling back
 * to the key's default when the value is missing, blank, unmatched, or the read fails.
 */
package ads.remoteconfig

import android.util.LruCache
import app.config2.RemoteConfigPrefs
import app.remoteconfig.BooleanConfigKey
import app.remoteconfig.LayoutType

object SettingsStore : RemoteConfigPrefs() {

    // The checks below read the tree's first-open keys (LFO1, LFO2, OB1 native floors, as the
    // preload callers use them); the collapsible/AdMob/preload checks have no caller and read OB3.
    private fun isAdEnabled(key: BooleanConfigKey) = key.getFirstOpenBoolean()

    /**
     * android.util.LruCache counts entries by default, so this maximum size means entries are
     * practically never evicted.
     */
    private val cache = LruCache<String, Any>(Int.MAX_VALUE)

    val items = ArrayList<Any>()

    /**
     * The cast to LayoutType happens before the runCatching inside readLayoutSetting, so a default
     * of any other type throws to the caller.
     */
    fun getPlacementSetting() = LayoutNativeAdsLanguage1.INSTANCE
        .let { layoutSetting -> readLayoutSetting(key = layoutSetting.key, default = layoutSetting.defaultValue as LayoutType) }


    // Ad configuration checks
    fun isNativeAdEnabled(): Boolean = isAdEnabled(Show201Lfo1Native.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    /**
     * Both keys must be true. Because && short-circuits, EnableAllAds is read only when the
     * specific key is true.
     */
    fun isInterstitialEnabled(): Boolean = isAdEnabled(Show201Lfo1NativeHigh.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isBannerEnabled(): Boolean = isAdEnabled(Show201Lfo1NativeHigh1.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isRewardedEnabled(): Boolean = isAdEnabled(Show201Lfo1NativeHigh2.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun getDisplaySetting() = LayoutNativeAdsLanguage2.INSTANCE
        .let { layoutSetting -> readLayoutSetting(key = layoutSetting.key, default = layoutSetting.defaultValue as LayoutType) }

    fun isAppOpenEnabled(): Boolean = isAdEnabled(Show202Lfo2Native.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isSplashEnabled(): Boolean = isAdEnabled(Show202Lfo2NativeHigh.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isExitEnabled(): Boolean = isAdEnabled(Show202Lfo2NativeHigh1.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isAdaptiveBannerEnabled(): Boolean = isAdEnabled(Show202Lfo2NativeHigh2.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isNativeBannerEnabled(): Boolean = isAdEnabled(Show301Onboarding1NativeHigh1.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isCollapsibleBannerEnabled(): Boolean = isAdEnabled(Show303Onboarding3NativeHigh.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isInlineBannerEnabled(): Boolean = isAdEnabled(Show301Onboarding1NativeHigh2.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isSmartBannerEnabled(): Boolean = isAdEnabled(Show301Onboarding1NativeHigh.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isAdMobEnabled(): Boolean = isAdEnabled(Show303Onboarding3NativeHigh1.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isOpenAdEnabled(): Boolean = isAdEnabled(Show301Onboarding1Native.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun isPreloadEnabled(): Boolean = isAdEnabled(Show303Onboarding3NativeHigh2.INSTANCE) && isAdEnabled(EnableAllAds.INSTANCE)

    fun getLayoutSetting() = NativeAdsOnboarding1Layout.INSTANCE
        .let { layoutSetting -> readLayoutSetting(key = layoutSetting.key, default = layoutSetting.defaultValue as LayoutType) }

    /**
     * Resolves a stored layout name in two steps. Example: if the stored string is blank, the
     * default's key string is used and matched to its entry. If the stored name matches no entry's
     * key, the default LayoutType is returned.
     */
    private fun readLayoutSetting(
        key: String,
        default: LayoutType,
    ): LayoutType = runCatching {
        // This local string shadows the LayoutType parameter only inside this lambda. The later
        // map and getOrElse blocks still see the parameter.
        val default = default.key
        getFirstOpenPrefs().getString(key, default)
            ?.takeIf(String::isNotBlank) ?: default
    }.map { savedLayoutName ->
        LayoutType.entries.firstOrNull { layoutType ->
            layoutType.key == savedLayoutName
        } ?: default
    }.getOrElse {
        // Any exception from reading the preferences falls back to the default LayoutType.
        default
    }

}
