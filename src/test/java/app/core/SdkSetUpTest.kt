/*
 * Checks that the Koin modules of the app resolve a ModuleConfig and a StartupRunner, and that a
 * reward-ad getter and setter built from configprovider share one holder. It also checks that
 * InAppUpdateManager exposes its settings under two sets of names and keeps the activity when no
 * update is found. Koin is global, so tearDown stops it and clears BeautyModule.initialized and
 * InAppUpdateManager.instance, letting the app start of the next test set them up again.
 */
package app.core

import android.app.Activity
import app.ads4.AdsRewardConfig
import buttonconfig.ButtonConfig
import callbacks.SdkCallbacks
import coremodules.CoreModules
import headerconfig.HeaderConfig
import inappupdate.InAppUpdateManager
import kotlinx.coroutines.runBlocking
import moduleconfig.ModuleConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.StartupRunner
import uiconfig.PaletteConfig
import uiconfig.TagConfig
import uiconfig.UiConfig

@RunWith(RobolectricTestRunner::class)
class SdkSetUpTest {
    @After
    fun tearDown() {
        stopKoin()
        // the next test's App start sets the beauty module up again, which starts Koin again
        beautymodule.BeautyModule.initialized = false
        InAppUpdateManager.instance = null
    }

    @Test
    fun beautyModuleConfigAndStartupRunnerResolveFromTheModulesAppUtilsStarts() {
        // The same lazy holder is passed to configprovider.a_2 for the reward getter in the
        // ad-unit config.
        val rewardAd = lazy(A4.s(19))
        val adUnits = AdsRewardConfig(
            "n", "h", "gh", "gn", "bh", "bn", "sh", "sn",
            configprovider.a_2(rewardAd, 0), E5.a_2(22), E5.a_2(23)
        )
        val callbacks = SdkCallbacks(
            E5.a_2(10), phototracking.b_2(2), E5.a_2(7), phototracking.b_2(1), E5.a_2(9), sdkconfig.b_2(),
            E5.a_2(8), sdkconfig.e(17), sdkconfig.e(18), sdkconfig.c_2(0), sdkconfig.c_2(4), sdkconfig.c_2(5),
            phototracking.b_2(3), sdkconfig.c_2(1), Gi.d_2(25), Gi.d_2(26), Gi.d_2(24)
        )
        val ui = UiConfig(HeaderConfig(1, 2, 3, false), ButtonConfig(), PaletteConfig(1, 2, 3, 4, 5), V3.n_2(7, 14), TagConfig(0, 1, 1))
        val config = ModuleConfig(ui, Ae.c_2(17, null), callbacks, adUnits)

        stopKoin() // the App has started Koin with its own modules
        startKoin {
            modules(CoreModules.baseModule, CoreModules.featureModule, module(moduleDeclaration = Ac.b_2(13, config) as ModuleDeclaration))
        }

        // assertSame shows that Koin returns the very config object given to the module.
        assertSame(config, GlobalContext.get().get<ModuleConfig>())
        val runner = GlobalContext.get().get<StartupRunner>()
        // runBlocking lets the suspend work finish before the test ends; the test passes if
        // nothing throws.
        runBlocking { ge.a_2(runner, null).invoke(this) }
    }

    @Test
    fun rewardAdSetThroughTheSetterIsWhatTheReloadGives() {
        val holder = lazy(A4.s(19))
        val reloaded = configprovider.a_2(holder, 0)
        // Before anything is set, the getter reads null from the shared holder.
        assertNull(reloaded())
        val ad = Any()
        // The setter built on the same holder and index stores ad, and the getter made earlier now
        // returns it.
        configprovider.b_2(holder, 0)(ad)
        assertSame(ad, reloaded())
    }

    @Test
    fun updateCheckFindsNoUpdateAndKeepsTheActivityForAForcedRetry() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = InAppUpdateManager()
        // The camera and the splash set the same settings under other names.
        manager.updateMode = "force_update"
        manager.updatePriority = 3
        assertEquals("force_update", manager.style)
        assertEquals(3, manager.optionalUpdateTimesShow)

        var shown = false
        // No update is found here, so the callback never runs, but activityRef still holds the
        // activity.
        manager.checkForUpdateFlow(activity) { shown = true }
        assertFalse(shown)
        assertSame(activity, manager.activityRef?.get())
    }
}
