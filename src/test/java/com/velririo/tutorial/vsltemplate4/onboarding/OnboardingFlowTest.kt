/*
 * Drives the first-run path under Robolectric. A SplashActivity is built with the language-screen
 * flag stored, and the intent it starts is used to build VslTemplate4OnboardingActivity. One test
 * presses Next through every page and expects CameraActivity to be started and onboarding to be
 * marked as done. The other switches one page off in the first-open prefs and expects one fewer
 * page. Either activity may start the home screen, so the polling checks both.
 */
package com.velririo.tutorial.vsltemplate4.onboarding

import ads.remoteconfig.SettingsStore
import android.content.Intent
import android.os.Looper
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.elrino.aisupercam.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.SettingsProvider
import java.time.Duration

/** The onboarding, reached from the splash after the language: its enabled pages, then home. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Moves the main looper's clock on by two seconds, so delayed posts such as splash timers
     * fire.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** The splash after the language screen: it opens the onboarding (and sets the start callback). */
    private fun onboardingFromSplash(): Pair<SplashActivity, VslTemplate4OnboardingActivity> {
        // Stored in the packageName_first_open file before the splash is built, so the splash
        // reads it at startup and goes on to the onboarding.
        app.getSharedPreferences(app.packageName + "_first_open", 0).edit().putBoolean("ARG_KEY_SHOW_LFO", true).commit()
        // The splash shows its interstitial, which the stand-in dismisses at once (the full-screen native: SplashAdsTest).
        SettingsStore.getFirstOpenPrefs().edit().putBoolean("inter_native_change", false).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // Up to 60 polls of two simulated seconds each, so the splash may take up to two simulated
        // minutes before it starts the onboarding.
        repeat(60) { if (next == null) { idle(); next = shadowOf(splash).nextStartedActivity } }
        assertEquals(VslTemplate4OnboardingActivity::class.java.name, next!!.component!!.className)
        return splash to Robolectric.buildActivity(VslTemplate4OnboardingActivity::class.java, next).setup().get()
    }

    @Test
    fun nextThroughEveryEnabledPageEndsAtHome() {
        val (splash, onboarding) = onboardingFromSplash()
        idle()
        val pages = onboarding.requireAdapter().fragments.size
        // Five pages with every page enabled; the other test expects four with one page switched
        // off.
        assertEquals(5, pages)
        // Four clicks move from page 0 to the last page, index 4; the extra click on the last page
        // ends the onboarding.
        repeat(pages - 1) { onboarding.onNextClicked(); idle() }
        assertEquals(pages - 1, onboarding.viewPager().currentItem)
        onboarding.onNextClicked()
        var home: Intent? = null
        // Checks the splash first, then the onboarding, each round until one of them has started
        // an activity.
        repeat(30) { if (home == null) { idle(); home = shadowOf(splash).nextStartedActivity ?: shadowOf(onboarding).nextStartedActivity } }
        assertEquals(CameraActivity::class.java.name, home!!.component!!.className)
        // The next start skips the onboarding.
        assertFalse(SettingsProvider.getInstance().shouldShowOnboarding())
    }

    @Test
    fun aPageSwitchedOffInRemoteConfigIsNotShown() {
        SettingsStore.getFirstOpenPrefs().edit().putBoolean("enable_onb3_screen", false).commit()
        val (_, onboarding) = onboardingFromSplash()
        assertEquals(4, onboarding.requireAdapter().fragments.size)
    }
}
