package app.lifecycle

import admodel.AdInterstitial
import admodel.NativeAdHandle
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.adprovider.AdManagerProvider
import app.ads6.AdCallback
import app.ads6.AdManager
import app.billing.BillingManager
import com.facebook.applinks.b_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The reward-ad slot the feature screens share (b_2.a) and the erase feature's own slot
 * (AdManagerProvider), filled the way the layer's load callbacks fill them: a feature keeps an empty
 * (loading) holder, the loaded ad replaces it, the ad shows, reports the reward and the feature goes
 * on. A purchased user is never shown one.
 */
@RunWith(RobolectricTestRunner::class)
class RewardAdSlotTest {
    private val adUnitId = "ca-app-pub-3940256099942544/5224354917"
    private val events = mutableListOf<String>()
    private lateinit var activity: Activity

    private val loadCallback = object : AdCallback() {
        override fun onRewardedAdLoaded(ad: NativeAdHandle?) {
            events += "loaded"
            AdManagerProvider.get().setSubFeatureListener(b_2.a!!)
        }
    }

    private val showCallback = object : AdCallback() {
        override fun onAdShown() { events += "shown:" + b_2.a!!.isShowing }
        override fun onAdCompleted() { events += "rewarded" }
        override fun onNextAction() { events += "feature goes on" }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        BillingManager.getInstance().isPurchased = false
        b_2.a = null
    }

    @After
    fun tearDown() {
        BillingManager.getInstance().isPurchased = false
        b_2.a = null
        AdManagerProvider.get().setSubFeatureListener(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun rewardAdLoadsShowsReportsTheRewardThenTheFeatureGoesOn() {
        // While loading, the feature holds an empty holder that reads as "loading" (status 2).
        AdManagerProvider.get().setSubFeatureListener(AdInterstitial())
        assertEquals(2, AdManagerProvider.get().subFeatureConfig.getSubFeatureHolder()!!.status)

        b_2.a = AdManager.getInstance().loadRewardAd(activity, adUnitId, loadCallback)
        idle()
        assertEquals(listOf("loaded"), events)
        assertSame(b_2.a, AdManagerProvider.get().subFeatureConfig.getSubFeatureHolder())
        assertTrue(b_2.a!!.isReady)

        AdManager.getInstance().forceShowRewardAd(activity, b_2.a!!, showCallback)
        idle()

        assertEquals(listOf("loaded", "shown:true", "rewarded", "feature goes on"), events)
        // Used up and no longer on screen.
        assertFalse(b_2.a!!.isShowing)
        assertFalse(b_2.a!!.isReady)
    }

    @Test
    fun purchasedUserIsNeverShownARewardAd() {
        BillingManager.getInstance().isPurchased = true

        b_2.a = AdManager.getInstance().loadRewardAd(activity, adUnitId, loadCallback)
        idle()
        assertFalse(b_2.a!!.isReady)

        AdManager.getInstance().forceShowRewardAd(activity, b_2.a!!, showCallback)
        idle()

        assertEquals(listOf("feature goes on"), events)
    }
}
