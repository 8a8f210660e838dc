package ads3

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads6.AdManager
import app.ads7.InterstitialLoader
import app.billing.BillingManager
import app.splash2.SplashSync
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.velririo.tutorial.vsltemplate4.splash.VslNativeSplashFullScrActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/**
 * The splash asks for consent (UMP stand-in: not required) before its ads and route; once settled,
 * the ad networks start and the app-open ad on return to the app is set up. The process lifecycle
 * (androidx.startup's provider is not in this manifest) is moved by hand as leaving and coming back
 * moves it.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentResumeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    private val resume = AdResumeManager.getInstance()

    @Before
    fun setUp() {
        // Started once a process: this test's App starts them again.
        AdManager.getInstance().isNetworkInitialized.set(false)
        process.currentState = Lifecycle.State.RESUMED
        InterstitialLoader.loadedAd = null
    }

    @After
    fun tearDown() {
        BillingManager.getInstance().isPurchased = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun next(from: Activity): Intent {
        repeat(60) { idle(); shadowOf(from).nextStartedActivity?.let { return it } }
        throw AssertionError("nothing started")
    }

    private fun launchSplash(): Activity =
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /** A later open goes home; the home is left and the app comes back to it. */
    private fun leaveHomeAndComeBack(): String {
        app.getSharedPreferences(app.packageName + "_first_open", 0).edit()
            .putBoolean("ARG_KEY_SHOW_LFO", true).putBoolean("ARG_KEY_SHOW_ONBOARDING", false).commit()
        val home = Robolectric.buildActivity(CameraActivity::class.java, next(launchSplash())).setup()
        idle()
        ShadowLog.clear()
        home.pause().stop()
        process.currentState = Lifecycle.State.CREATED
        home.restart().resume()
        process.currentState = Lifecycle.State.RESUMED
        idle()
        return ShadowLog.getLogsForTag("AppOpenManager").joinToString { it.msg }
    }

    @Test
    fun consentRunsFromTheStartThenTheFlowGoesOn() {
        val splash = launchSplash()
        assertEquals(VslNativeSplashFullScrActivity::class.java.name, next(splash).component!!.className)
        assertTrue(ShadowLog.getLogsForTag("UserMessagingPlatform").any { it.msg == "requestConsentInfoUpdate" })
        assertTrue(AdManager.getInstance().isNetworkInitialized.get())
        assertTrue(resume.isInitialized && resume.application === app)
        assertEquals("ca-app-pub-app-open-resume", resume.adUnitId)
    }

    @Test
    fun comingBackHomeShowsTheAppOpenAdThenGoesOn() {
        val shown = leaveHomeAndComeBack()
        assertTrue(shown, "onAdShowedFullScreenContent over CameraActivity" in shown)
        // Dismissed: the turn is over and the next ad is loaded.
        assertFalse(resume.isShowingAd)
        assertNotNull(resume.appOpenAd)
    }

    @Test
    fun noAppOpenAdForAPurchasedUserOrWithTheRemoteFlagOff() {
        BillingManager.getInstance().isPurchased = true
        assertEquals("", leaveHomeAndComeBack())
        BillingManager.getInstance().isPurchased = false
        // remote config turns the app-open ad off (the splash's sync stores the switch)
        val template = File(app.cacheDir, "template.json").apply { writeText("""{"show_103_rop_a_app_open": false}""") }
        System.setProperty("remoteconfig.template", template.path)
        try {
            assertEquals("", leaveHomeAndComeBack())
        } finally {
            System.setProperty("remoteconfig.template", SplashSync.TEMPLATE)
        }
    }
}
