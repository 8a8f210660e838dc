/*
 * Checks, under Robolectric, how PreloadManager, NativePreloader, NativeAdHelper and the
 * AdsManagerHolder cache work together for native ads. setUp sets the shared start config only if
 * no earlier test built it, then empties every cache entry so each test starts with nothing
 * cached. runOnMain launches a preload on the main dispatcher and idles the main looper so the
 * preload has run before the assertions. The preload tests read the cache through areKeysUncached,
 * getCachedAds, getEntry and isAdReady. The display tests call NativeAdHelper either as
 * showNativeAd, showShimmer, loadAd or with loadAd before showNativeAd.
 */
package ads.manager

import ads.load.AdLoadOptions
import ads.load.LoadFailure
import ads.nativead.NativeAdHelper
import ads.remoteconfig.SettingsStore
import ads.request.PreloadRequests
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads7.AdUnitId
import app.billing.BillingManager
import app.config8.AppStartManager
import app.config8.VslTemplate4Config
import app.onboarding2.LanguageConfig
import app.onboarding2.LayoutConfig
import app.onboarding2.NativeAdConfig
import app.onboarding2.OnboardingAdFullScreen
import app.onboarding2.OnboardingConfig
import app.onboarding2.OnboardingContentWithAd
import app.onboarding2.SplashConfig
import app.preload.PreloadManager
import com.elrino.aisupercam.App
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preload.NativePreloader
import preload.PreloadRequest

/**
 * The native preload layer against the ad stand-in: a preload of an enabled key loads once and its
 * ad waits in the cache (a second preload loads nothing more, and the fallback request is not
 * loaded); a premium user or EnableAllAds off preloads nothing; NativeAdHelper shows a slot's ad
 * in its FrameLayout, taking the preloaded ad out of the cache, also when the ad came before the
 * frame. When the primary request gets no ad, the fallback is loaded.
 */
@RunWith(RobolectricTestRunner::class)
class NativePreloadTest {
    private lateinit var activity: AppCompatActivity
    /**
     * A getter, so each use reads AdsManagerHolder.getInstance() again instead of keeping one
     * reference.
     */
    private val cache get() = AdsManagerHolder.getInstance()

    /**
     * Each slot gets four ids from its name, for example ids("ob1") gives "ca-app-pub-test/ob1-0"
     * through "ca-app-pub-test/ob1-3".
     */
    private fun ids(name: String) = (0..3).map { "ca-app-pub-test/$name-$it" }

    @Before
    fun setUp() {
        // Set before anything reads SettingsStore, so its preferences (getFirstOpenPrefs below)
        // belong to the Robolectric application.
        SettingsStore.application = RuntimeEnvironment.getApplication() as App
        // Skipped once vslConfigLazy is initialized, so another test's config may be kept; that is
        // why the ad-unit assertion below reads getAdConfig() instead of these literals.
        if (!AppStartManager.vslConfigLazy.isInitialized()) {
            AppStartManager.vsl = VslTemplate4Config(
                SplashConfig(mutableListOf("b"), NativeAdConfig(ids("splash")), mutableListOf("i"), NativeAdConfig(ids("splash-full"))),
                LanguageConfig(nativeAd1 = NativeAdConfig(ids("lfo1")), nativeAd2 = NativeAdConfig(ids("lfo2")), listLanguage = emptyList()),
                OnboardingConfig(
                    onboarding1 = OnboardingContentWithAd(0, emptyList(), NativeAdConfig(ids("ob1"))),
                    onboarding2 = OnboardingAdFullScreen(0, NativeAdConfig(ids("ob2"))),
                    onboarding3 = LayoutConfig(0),
                    onboarding4 = OnboardingAdFullScreen(0, NativeAdConfig(ids("ob4"))),
                    onboarding5 = LayoutConfig(0),
                    interstitialAd = mutableListOf("i"),
                ),
            )
        }
        // The cache outlives a test: drop what earlier screen tests (the splash's LFO1 preload) left.
        cache.entries.keys.toList().forEach { key -> while (cache.poll(key) != null) Unit; cache.entries.remove(key) }
        BillingManager.getInstance().isPurchased = false
        // setup() takes the activity through create, start and resume so it can serve as the
        // context for loads.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // isPurchased lives on a shared instance, so resetting it keeps the premium case from
        // reaching later tests.
        BillingManager.getInstance().isPurchased = false
    }

    /**
     * launch only posts the block to the main looper, and idle() then runs it, so the preload has
     * run when runOnMain returns as long as its work stays on that looper.
     */
    private fun runOnMain(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { block() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEnabledPreloadLoadsOnceAndIsCached() {
        val key = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR"
        // The precondition that setUp's cleanup provides: the key holds no entry yet.
        assertTrue(PreloadManager.areKeysUncached(key))
        runOnMain { PreloadManager.preloadIfNeeded(activity, NativePreloader.lfo1FloorRequest(), NativePreloader.lfo1AllPriceRequest()) }

        val cached = NativePreloader.getInstance().getCachedAds(key)
        // Exactly one ad is cached, loaded from the first id of nativeAd1.
        assertEquals(1, cached.size)
        assertEquals(AppStartManager.getAdConfig().nativeAd1.nativeAdIds[0], cached[0].adUnitId)
        assertFalse(PreloadManager.areKeysUncached(key))
        assertTrue(NativePreloader.hasPreloadedAds(key))
        // The floor filled, so the all-price fallback was not loaded.
        assertTrue(PreloadManager.areKeysUncached("PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE"))

        // The entry is kept so that assertSame can show the second preload reuses it rather than
        // replacing it.
        val entry = cache.entries[key]
        runOnMain { PreloadManager.preloadIfNeeded(activity, NativePreloader.lfo1FloorRequest(), NativePreloader.lfo1AllPriceRequest()) }
        assertSame(entry, cache.entries[key])
        assertEquals(1, NativePreloader.getInstance().getCachedAds(key).size)
    }

    @Test
    fun theFallbackLoadsWhenThePrimaryHasNoAd() {
        // Keys no other test uses, so only this preload's results can sit under them.
        val primary = PreloadRequest(AdUnitId(""), 0, "PRELOAD_KEY_TEST_PRIMARY", true)
        val fallback = PreloadRequest(AdUnitId("ca-app-pub-test/fallback"), 0, "PRELOAD_KEY_TEST_FALLBACK", true)
        runOnMain { PreloadManager.preloadIfNeeded(activity, primary, fallback) }
        // The primary's entry holds a LoadFailure instead of an ad; the fallback key alone ends up
        // ready.
        assertTrue(cache.getEntry(primary.preloadKey)?.value?.value is LoadFailure)
        assertTrue(cache.isAdReady(fallback.preloadKey))
    }

    @Test
    fun aPremiumUserOrAllAdsOffPreloadsNothing() {
        val keys = arrayOf("PRELOAD_KEY_NATIVE_LFO2_2FLOOR", "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE")
        // The cache outlives a test: drop what an earlier screen test preloaded under these keys.
        keys.forEach { key -> while (cache.poll(key) != null) Unit; cache.entries.remove(key) }
        // Premium case: with isPurchased true, neither LFO2 key gets an entry.
        BillingManager.getInstance().isPurchased = true
        runOnMain { PreloadManager.preloadIfNeeded(activity, NativePreloader.lfo2FloorRequest(), NativePreloader.lfo2AllPriceRequest()) }
        assertTrue(PreloadManager.areKeysUncached(*keys))

        BillingManager.getInstance().isPurchased = false
        // commit() writes synchronously, and a request built after it must already read enabled as
        // false, which the next line checks before the second preload is tried.
        SettingsStore.getFirstOpenPrefs().edit().putBoolean("enable_all_ads", false).commit()
        assertFalse(NativePreloader.lfo2FloorRequest().enabled)
        runOnMain { PreloadManager.preloadIfNeeded(activity, NativePreloader.lfo2FloorRequest(), NativePreloader.lfo2AllPriceRequest()) }
        assertTrue(PreloadManager.areKeysUncached(*keys))
    }

    @Test
    fun aNativeAdIsShownIntoItsFrameLayout() {
        // The "_1" key is passed as the fallback for the OB1 floor request.
        val request = PreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
        runOnMain { PreloadManager.preloadIfNeeded(activity, request, PreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")) }
        assertTrue(cache.isAdReady(request.preloadKey))

        val container = FrameLayout(activity)
        val shimmer = ShimmerFrameLayout(activity)
        // The container and shimmer are handed over before loadAd, so the helper has somewhere to
        // show the ad when the load finishes during the idle.
        val helper = NativeAdHelper.fromRequest(activity, request)
        helper.showNativeAd(container)
        helper.showShimmer(shimmer)
        helper.loadAd(AdLoadOptions)
        shadowOf(Looper.getMainLooper()).idle()

        // The first child of the container must be a NativeAdView carrying the very NativeAd the
        // helper holds, and the shimmer is hidden.
        val adView = container.getChildAt(0) as NativeAdView
        assertSame(helper.nativeAd, adView.nativeAd)
        assertEquals(android.view.View.GONE, shimmer.visibility)
        // The preloaded ad was taken out of the cache to be shown.
        assertFalse(cache.isAdReady(request.preloadKey))
    }

    @Test
    fun anAdLoadedBeforeItsFrameIsShownOnceTheFrameComes() {
        // Same OB1 key, but loadAd and the idle run before any container exists.
        val request = PreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
        val helper = NativeAdHelper.fromRequest(activity, request)
        helper.loadAd(AdLoadOptions)
        shadowOf(Looper.getMainLooper()).idle()

        val container = FrameLayout(activity)
        // No idle follows, so showNativeAd must add the already loaded ad to the container within
        // the call.
        helper.showNativeAd(container)
        assertSame(helper.nativeAd, (container.getChildAt(0) as NativeAdView).nativeAd)
    }
}
