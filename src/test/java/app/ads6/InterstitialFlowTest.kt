package app.ads6

import admodel.AdResult
import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An interstitial through the app's SDK listeners (AdLoadListener for the load,
 * FullScreenAdListener for the show) into an AdCallback, against the ad stand-in. The two SDK
 * callbacks below only route the SDK events to the listeners' hooks, as ads3.InterstitialLoadCallback
 * and the show callback app.ads6.AdManager sets (ads3.AdShowCallback) do; AdManagerTest runs the
 * same flow through AdManager itself.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialFlowTest {
    private val events = mutableListOf<String>()
    private var loaded: AdResult? = null
    private var loadError: AdErrorWrapper? = null

    private val callback = object : AdCallback() {
        override fun onInterstitialLoaded(interstitialAd: AdResult) { events += "loaded"; loaded = interstitialAd }
        override fun onAdLoadFailed(error: AdErrorWrapper) { events += "loadFailed"; loadError = error }
        override fun onAdShown() { events += "shown" }
        override fun onAdImpression() { events += "impression" }
        override fun onAdClosed() { events += "closed" }
    }

    private fun load(activity: Activity, adUnitId: String): AdResult {
        val holder = AdResult(3)
        val listener = AdLoadListener(holder, callback, adUnitId, 0)
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = listener.onChange(ad)
            override fun onAdFailedToLoad(loadAdError: LoadAdError) = listener.onEvent(loadAdError)
        })
        return holder
    }

    @Test
    fun loadedInterstitialShowsAndHandsOnWhenDismissed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = load(activity, "ca-app-pub-3940256099942544/1033173712")
        // Like the SDK, the load completes later on the main looper, not inside load().
        assertEquals(emptyList<String>(), events)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(holder, loaded)
        assertNotNull(holder.interstitial)
        val ad = holder.interstitial!!

        val show = FullScreenAdListener(activity, callback, holder)
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = show.onStart()
            override fun onAdImpression() = show.onPause()
            override fun onAdDismissedFullScreenContent() = show.onStop()
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = show.onAction(adError)
        }
        ad.show(activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("loaded", "shown", "impression", "closed"), events)
        // A shown ad is dropped from its holder, so it cannot be shown twice.
        assertNull(holder.interstitial)
    }

    @Test
    fun failedLoadReportsTheErrorAndLeavesTheHolderEmpty() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = load(activity, "")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("loadFailed"), events)
        assertEquals("Invalid ad unit id", loadError!!.message)
        assertNull(holder.interstitial)
    }

    @Test
    fun aDestroyedAdScreenTellsTheDismissListeners() {
        var told = 0
        val listener: () -> Unit = { told++ }
        app.ads3.AdmobTrackerDismissAdFullScreenManager.listeners += listener
        try {
            app.ads3.ActivityLifecycleListener(0).onActivityDestroyed(com.google.android.gms.ads.AdActivity())
            assertEquals(1, told)
        } finally {
            app.ads3.AdmobTrackerDismissAdFullScreenManager.listeners -= listener
        }
    }
}
