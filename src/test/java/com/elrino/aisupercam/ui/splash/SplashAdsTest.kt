package com.elrino.aisupercam.ui.splash

import ads.AdMobAdResult
import ads.remoteconfig.SettingsStore
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import app.ads7.InterstitialLoader
import app.billing.BillingManager
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.velririo.tutorial.vsltemplate4.R
import com.velririo.tutorial.vsltemplate4.splash.VslNativeSplashFullScrActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The splash's ad through the ad stand-ins, from the launcher: the placement that remote config
 * enables loads and shows, and the flow goes on when it is dismissed; with EnableAllAds off or a
 * purchased user no ad loads and the flow goes on at once.
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdsTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        BillingManager.getInstance().isPurchased = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun nextStarted(vararg from: Activity): String {
        repeat(60) {
            idle()
            from.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }?.let { return it.component!!.className }
        }
        throw AssertionError("nothing started")
    }

    private fun launchSplash(): Activity {
        InterstitialLoader.loadedAd = null
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    }

    private fun splashEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { "inter_splash_complete" in it }

    @Test
    fun firstOpenShowsTheFullScreenNativeThenTheLanguageScreen() {
        val splash = launchSplash()
        assertEquals(VslNativeSplashFullScrActivity::class.java.name, nextStarted(splash))

        val native = Robolectric.buildActivity(VslNativeSplashFullScrActivity::class.java, shadowOf(app).nextStartedActivity ?: Intent(app, VslNativeSplashFullScrActivity::class.java)).setup().get()
        idle()
        val frame = native.findViewById<FrameLayout>(R.id.nativeAdView)
        assertTrue(frame.getChildAt(0) is NativeAdView)
        native.findViewById<android.view.View>(R.id.btnCreate).performClick()
        assertTrue(nextStarted(native).startsWith("com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language1"))
    }

    @Test
    fun laterOpenShowsTheInterstitialAndGoesHomeWhenDismissed() {
        app.getSharedPreferences(app.packageName + "_first_open", 0).edit()
            .putBoolean("ARG_KEY_SHOW_LFO", true).putBoolean("ARG_KEY_SHOW_ONBOARDING", false).commit()
        val splash = launchSplash()
        assertEquals(CameraActivity::class.java.name, nextStarted(splash))
        assertTrue(InterstitialLoader.loadedAd is AdMobAdResult)
        // The dismiss ran the splash's onDismiss before the next action.
        assertEquals(1, splashEvents().size)
    }

    @Test
    fun noAdWithAllAdsOffOrForAPurchasedUser() {
        SettingsStore.getFirstOpenPrefs().edit().putBoolean("enable_all_ads", false).commit()
        assertTrue(nextStarted(launchSplash()).contains("VslTemplate4Language1"))
        assertNull(InterstitialLoader.loadedAd)

        SettingsStore.getFirstOpenPrefs().edit().clear().commit()
        BillingManager.getInstance().isPurchased = true
        assertTrue(nextStarted(launchSplash()).contains("VslTemplate4Language1"))
        assertEquals(0, splashEvents().size)
    }
}
