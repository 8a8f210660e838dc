package com.elrino.aisupercam.ui.splash

import ads.AdMobAdResult
import ads.remoteconfig.SettingsStore
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads7.InterstitialLoader
import app.billing.BillingManager
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.velririo.tutorial.vsltemplate4.R
import com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language14Activity
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.velririo.tutorial.vsltemplate4.splash.VslNativeSplashFullScrActivity
import ads.manager.AdsManagerHolder
import org.junit.After
import org.junit.Before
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
 * The start's ads through the ad stand-ins, from the launcher: each placement that remote config
 * enables loads and shows, and the flow goes on after it (a dismissed interstitial, the full-screen
 * native's continue); with EnableAllAds off or a purchased user no ad loads and the flow goes on.
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The native cache outlives a test: start from none preloaded.
        AdsManagerHolder.getInstance().entries.keys.toList().forEach { key -> while (AdsManagerHolder.getInstance().poll(key) != null) Unit; AdsManagerHolder.getInstance().entries.remove(key) }
    }

    @After
    fun tearDown() {
        BillingManager.getInstance().isPurchased = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun nextIntent(vararg from: Activity): Intent {
        repeat(60) {
            idle()
            from.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }?.let { return it }
        }
        throw AssertionError("nothing started")
    }

    private fun nextStarted(vararg from: Activity) = nextIntent(*from).component!!.className

    private fun launchSplash(): Activity {
        InterstitialLoader.loadedAd = null
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    }

    private fun splashEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { "inter_splash_complete" in it }

    private fun <T : Activity> open(intent: Intent): T =
        @Suppress("UNCHECKED_CAST") (Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get())

    private fun adIn(v: View?): Boolean = v is NativeAdView || (v is ViewGroup && (0 until v.childCount).any { adIn(v.getChildAt(it)) })

    @Test
    fun firstOpenShowsEachEnabledNativeAlongTheStart() {
        val splash = launchSplash()
        val native: Activity = open(nextIntent(splash))
        idle()
        assertTrue(native is VslNativeSplashFullScrActivity && adIn(native.findViewById(R.id.nativeAdView)))
        // The App's activity hooks tell Adjust of each resume.
        assertTrue(ShadowLog.getLogsForTag("Adjust").any { it.msg == "onResume" })
        native.findViewById<View>(R.id.btnCreate).performClick()

        // The splash preloaded the language screen's native, so the first variant opens and shows it.
        val language: Activity = open(nextIntent(native))
        idle()
        assertTrue(language is VslTemplate4Language11Activity && adIn(language.findViewById(R.id.nativeAdView)))
        val list = language.findViewById<RecyclerView>(com.elrino.aisupercam.R.id.recyclerViewLanguageList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        language.findViewById<View>(com.elrino.aisupercam.R.id.buttonLanguageNext).performClick()

        // The onboarding: OB1's native slot and the two full-screen native pages (OB2, OB4) fill.
        val onboarding: VslTemplate4OnboardingActivity = open(nextIntent(language))
        val withAd = onboarding.requireAdapter().fragments.map { page ->
            idle()
            adIn(page.fragment.view).also { onboarding.onNextClicked() }
        }
        assertEquals(listOf(true, true, false, true, false), withAd)
        // The last page's "get started" interstitial (loaded on OB4) was shown and dismissed before home.
        assertTrue(onboarding.viewModel.interstitialAd is AdMobAdResult)
        assertEquals(CameraActivity::class.java.name, nextStarted(onboarding, splash))
        assertTrue(ShadowLog.getLogsForTag("InterstitialLoader").any { it.msg == "onAdShown" })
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
    fun splashBannerFillsTheAdFrameWhenEnabled() {
        val prefs = SettingsStore.getFirstOpenPrefs()
        prefs.edit().putBoolean("splash_banner_change", false).commit()
        val splash = launchSplash()
        idle()
        val frame = splash.findViewById<ViewGroup>(R.id.nativeAdView)
        assertTrue(frame.childCount == 1 && frame.getChildAt(0) is AdView)
        assertEquals(VslNativeSplashFullScrActivity::class.java.name, nextStarted(splash))

        // With the banner flag off the frame stays empty (and the flow still goes on).
        prefs.edit().putBoolean("show_101_spl_a_banner", false).commit()
        val plain = launchSplash()
        idle()
        assertEquals(0, plain.findViewById<ViewGroup>(R.id.nativeAdView).childCount)
        assertEquals(VslNativeSplashFullScrActivity::class.java.name, nextStarted(plain))
    }

    @Test
    fun noAdWithAllAdsOffOrForAPurchasedUser() {
        SettingsStore.getFirstOpenPrefs().edit().putBoolean("enable_all_ads", false).commit()
        val language: Activity = open(nextIntent(launchSplash()))
        idle()
        // No splash ad was loaded, and the language screen's native slot stays empty.
        assertTrue(language is VslTemplate4Language14Activity && !adIn(language.findViewById(R.id.nativeAdView)))
        assertNull(InterstitialLoader.loadedAd)

        SettingsStore.getFirstOpenPrefs().edit().clear().commit()
        BillingManager.getInstance().isPurchased = true
        assertTrue(nextStarted(launchSplash()).contains("VslTemplate4Language1"))
        assertEquals(0, splashEvents().size)
    }
}
