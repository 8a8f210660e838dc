package app.ads6

import admodel.AdResult
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.billing.BillingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The interstitial flow of AdManager against the ad stand-in: load, force show (loading dialog,
 * then the ad 800 ms later), and the hand-on to the caller when the ad is dismissed; a purchased
 * user, or a request while the app is in the background, gets no ad and the caller goes on at
 * once. A rewarded ad earns its reward, then hands on.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val adUnitId = "ca-app-pub-3940256099942544/1033173712"
    private val events = mutableListOf<String>()
    private var loaded: AdResult? = null

    private val callback = object : AdCallback() {
        override fun onInterstitialLoaded(interstitialAd: AdResult) { events += "loaded"; loaded = interstitialAd }
        override fun onAdLoadFailed(error: AdErrorWrapper) { events += "loadFailed" }
        override fun onAdShown() { events += "shown" }
        override fun onAdImpression() { events += "impression" }
        override fun onAdClosed() { events += "closed" }
        override fun onNextAction() { events += "next" }
        override fun onAdCompleted() { events += "rewarded" }
    }

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The app is in the foreground: AdManager shows only then.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        BillingManager.getInstance().isPurchased = false
    }

    @After
    fun tearDown() {
        BillingManager.getInstance().isPurchased = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun loadInterstitial(): AdResult {
        AdManager.getInstance().loadInterstitial(activity, adUnitId, callback)
        idle()
        return loaded!!
    }

    @Test
    fun interstitialLoadsShowsAndHandsOnWhenDismissed() {
        val result = loadInterstitial()
        assertNotNull(result.interstitial)

        AdManager.getInstance().forceShowInterstitial(activity, callback, result)
        // The loading dialog comes first; the ad shows 800 ms later.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("loaded", "impression"), events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        idle()

        assertEquals(listOf("loaded", "impression", "shown", "next", "closed"), events)
        assertFalse(dialog.isShowing)
        // A shown ad is dropped from its holder.
        assertNull(result.interstitial)
    }

    @Test
    fun anInterstitialAskedForInTheBackgroundHandsOnWithoutShowing() {
        val result = loadInterstitial()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED

        AdManager.getInstance().forceShowInterstitial(activity, callback, result)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        idle()

        assertEquals(listOf("loaded", "next"), events)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun purchasedUserGetsNoAdAndTheFlowGoesOn() {
        val result = loadInterstitial()
        BillingManager.getInstance().isPurchased = true

        AdManager.getInstance().forceShowInterstitial(activity, callback, result)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        idle()

        assertEquals(listOf("loaded", "next"), events)
        assertNull(ShadowDialog.getLatestDialog())
        // No load is made for a purchased user: the holder comes back empty at once.
        events.clear()
        AdManager.getInstance().loadInterstitial(activity, adUnitId, callback)
        assertEquals(listOf("loaded"), events)
        assertNull(loaded!!.interstitial)
    }

    @Test
    fun rewardedAdEarnsTheRewardAndHandsOnWhenClosed() {
        val holder = AdManager.getInstance().loadRewardAd(activity, adUnitId, callback)
        idle()
        assertTrue(holder.isReady)

        AdManager.getInstance().forceShowRewardAd(activity, holder, callback)
        idle()

        assertEquals(listOf("shown", "impression", "rewarded", "closed", "next"), events)
        assertFalse(holder.isReady)
    }
}
