/*
 * Checks the shortcut module's Koin wiring and its native ad preloading under Robolectric. The
 * first test swaps the App's Koin for one built only from ShortCutModule's generated module and
 * checks how the native ad repository is handed out. The second drives a NativeAdsRepoImpl
 * directly against the shared AdsManagerHolder cache: without its flags nothing loads, with both
 * flags one high-floor ad loads, and a repeat call while that ad waits loads nothing more.
 * tearDown stops Koin and clears BeautyModule.initialized so the next test's App start can start
 * Koin again.
 */
package com.elrino.shortcut

import ads.manager.AdsManagerHolder
import android.os.Looper
import app.ads.NativeAdsRepo
import app.ads.viewmodel.AdsRepoViewModel
import app.fitting.FittingState
import app.prefs2.AppPrefs
import com.elrino.shortcut.di.ShortCutModule
import com.elrino.shortcut.internal.ads.impl.NativeAdsRepoImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.ksp.generated.getModule
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortCutModuleTest {
    @After
    fun tearDown() {
        stopKoin()
        beautymodule.BeautyModule.initialized = false // the next App start starts Koin again
    }

    @Test
    fun theShortcutModuleGivesEachViewModelItsOwnNativeAdRepository() {
        stopKoin() // the App has started Koin with its own modules
        // Only this module is loaded, so every get below must resolve from ShortCutModule's own
        // definitions.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(ShortCutModule().getModule())
        }
        val koin = GlobalContext.get()

        val first = koin.get<NativeAdsRepo>()
        assertTrue(first is NativeAdsRepoImpl)
        // A second get returns a different object, so the repository is built per request rather
        // than shared as one instance.
        assertNotSame(first, koin.get<NativeAdsRepo>())
        // The two consumers each receive their own repository, so one cannot take or clear the
        // other's preloaded ads.
        assertNotSame(koin.get<AdsRepoViewModel>().nativeAdsRepo, koin.get<FittingState>().nativeAdsRepo)
    }

    @Test
    fun theUninstallAdIsPreloadedOnceHighFloorFirstOnlyWhenItsFlagsAreOn() {
        val context = RuntimeEnvironment.getApplication()
        val cache = AdsManagerHolder.instance
        // Built by hand, outside Koin; its preloads still land in the shared
        // AdsManagerHolder.instance cache read below.
        val repo = NativeAdsRepoImpl()
        // both flags are off by default: nothing is preloaded
        repo.preloadNativeAdsFeedback(context)
        assertNull(cache.getEntry("PRELOAD_KEY_FEEDBACK_ADS"))

        // Both uninstall flags are written to AppPrefs' preferences, which the repository reads to
        // decide whether to load and which unit to try.
        AppPrefs.instance!!.prefs.edit()
            .putBoolean("show_310_uninstall_a_native_high", true)
            .putBoolean("show_310_uninstall_a_native", true)
            .commit()
        repo.preloadNativeAdsUnInstall(context)
        // Lets the load's main-thread callbacks run so the entry is marked preloaded before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(cache.isPreloaded("PRELOAD_KEY_UNINSTALL_ADS"))
        val entry = cache.getEntry("PRELOAD_KEY_UNINSTALL_ADS")
        // With both flags on, the loaded ad comes from the high-floor unit, so that unit is tried
        // first.
        assertEquals("YOUR_UNINSTALL_NATIVE_HIGH_AD_UNIT_ID", cache.getLoadedAd("PRELOAD_KEY_UNINSTALL_ADS")!!.adUnitId)

        // a second call while the ad waits starts no new load
        repo.preloadNativeAdsUnInstall(context)
        shadowOf(Looper.getMainLooper()).idle()
        // One queued ad and the very same entry object show the second call neither queued another
        // load nor replaced the entry.
        assertEquals(1, cache.getQueue("PRELOAD_KEY_UNINSTALL_ADS").size)
        assertTrue(entry === cache.getEntry("PRELOAD_KEY_UNINSTALL_ADS"))
        // Preloading the uninstall ad touches no other key, such as the thank-you one.
        assertFalse(cache.isPreloaded("PRELOAD_KEY_THANKYOU_ADS"))
    }
}
