/*
 * Checks SettingsStore's first-open preferences under Robolectric. It covers syncing keys from
 * FirebaseRemoteConfig when nothing was fetched, how the native and interstitial switches combine
 * with enable_all_ads, how stored layout names map to LayoutType, and the fallback for blank
 * strings. Each test writes the preferences directly with commit() so the following reads see the
 * value at once.
 */
package ads.remoteconfig

import android.content.Context
import app.remoteconfig.LayoutType
import com.elrino.aisupercam.App
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    /**
     * A getter, so each use asks SettingsStore for the first-open preferences again.
     */
    private val prefs get() = SettingsStore.getFirstOpenPrefs()

    @Before
    fun setUp() {
        // Set before any test reads the preferences, which come from this application.
        SettingsStore.application = RuntimeEnvironment.getApplication() as App
    }

    @Test
    fun fetchWithoutRemoteValuesKeepsTheAppDefaults() {
        val remote = FirebaseRemoteConfig.getInstance()
        // With no remote values, syncing these keys leaves the app defaults: native ads on and
        // placement LAYOUT_1.
        listOf(EnableAllAds.INSTANCE, Show201Lfo1Native.INSTANCE, LayoutNativeAdsLanguage1.INSTANCE)
            .forEach { SettingsStore.syncFirstOpenConfig(remote, it) }
        assertTrue(SettingsStore.isNativeAdEnabled())
        assertEquals(LayoutType.LAYOUT_1, SettingsStore.getPlacementSetting())
    }

    @Test
    fun aFetchWithNoValueLeavesTheStoredValue() {
        // A stored false must survive a sync that brings no remote value.
        prefs.edit().putBoolean("show_201_lfo1_n_native", false).commit()
        SettingsStore.syncFirstOpenConfig(FirebaseRemoteConfig.getInstance(), Show201Lfo1Native.INSTANCE)
        assertFalse(SettingsStore.isNativeAdEnabled())
    }

    @Test
    fun anAdSlotNeedsItsOwnKeyAndEnableAllAds() {
        prefs.edit().putBoolean("enable_all_ads", false).commit()
        assertFalse(SettingsStore.isNativeAdEnabled())
        // With enable_all_ads back on and the "_high" key off, the interstitial reads as off while
        // the native slot still reads as on.
        prefs.edit().putBoolean("enable_all_ads", true).putBoolean("show_201_lfo1_n_native_high", false).commit()
        assertFalse(SettingsStore.isInterstitialEnabled())
        assertTrue(SettingsStore.isNativeAdEnabled())
        assertTrue(ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(EnableAllAds.INSTANCE))
    }

    @Test
    fun storedLayoutIsMatchedByKeyAndUnknownOrBlankFallsBack() {
        // "style_onboarding_2" maps to STYLE_ONBOARDING_2, while "layout_9" and " " both fall back
        // to LAYOUT_1.
        prefs.edit().putString("layout_native_ads_language_2", "style_onboarding_2").commit()
        assertEquals(LayoutType.STYLE_ONBOARDING_2, SettingsStore.getDisplaySetting())
        prefs.edit().putString("layout_native_ads_language_2", "layout_9").commit()
        assertEquals(LayoutType.LAYOUT_1, SettingsStore.getDisplaySetting())
        prefs.edit().putString("layout_native_ads_language_2", " ").commit()
        assertEquals(LayoutType.LAYOUT_1, SettingsStore.getDisplaySetting())
    }

    @Test
    fun blankFirstOpenStringFallsBackToTheKeyDefault() {
        // A blank stored value reads as the key default "", while "en,fr" comes back unchanged.
        prefs.edit().putString("list_language", "  ").commit()
        assertEquals("", with(SettingsStore) { LanguageListConfig.INSTANCE.getFirstOpenString() })
        prefs.edit().putString("list_language", "en,fr").commit()
        assertEquals("en,fr", with(SettingsStore) { LanguageListConfig.INSTANCE.getFirstOpenString() })
    }
}
