package com.elrino.aisupercam.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start: the splash (the manifest's launcher) hands on to the screen its route names (later opens go home: SplashAdsTest). */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Runs the launcher until it starts another activity (the splash ad and its timeouts pass). */
    private fun nextAfterSplash(): Intent {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        // The splash shows its interstitial, which the stand-in dismisses at once (the full-screen native: SplashAdsTest).
        ads.remoteconfig.SettingsStore.getFirstOpenPrefs().edit().putBoolean("inter_native_change", false).commit()
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            (shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { return it }
        }
        throw AssertionError("the splash started nothing")
    }

    @Test
    fun firstOpenGoesToTheLanguageScreen() {
        val next = nextAfterSplash().component!!.className
        assertTrue(next, next.startsWith("com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language1"))
    }

    @Test
    fun openAfterLanguageGoesToOnboarding() {
        app.getSharedPreferences(app.packageName + "_first_open", 0).edit().putBoolean("ARG_KEY_SHOW_LFO", true).commit()
        assertEquals(
            "com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity",
            nextAfterSplash().component!!.className
        )
    }
}
