/*
 * Runs the app's splash flow: it picks a splash ad from remote config and purchase state, loads
 * it, shows it, and then sends the user to a paywall, the language picker, onboarding or the main
 * screen. onCreate calls initSplash, which starts appOpenDeferred and stores its result in
 * adResult; showAd later branches on that stored value, so a call made before the load finishes
 * takes the null branch and just runs nextAction. Routes reported through AppStartManager.listener
 * and AdsEventHolder.listener both reach handleRoute, which maps a paywall source string to the
 * step that follows that paywall.
 */
package app.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads7.AppOpenAdManager
import app.ads7.AppOpenManager
import app.ads7.AppOpenManager as InterstitialCallback
import app.ads7.InterstitialLoader
import app.adsevents.AdsEventHolder
import ads.banner.NativeAdController
import app.ads.banner.ReadyState
import app.base.BaseActivity
import app.billing.BillingManager
import app.billingconfig.BillingRemoteConfig
import app.billingconfig.PaywallPositionsKey
import app.config8.AppStartManager
import analytics2.AnalyticsHolder as AnalyticsRegistry
import app.nativelayout.NativeLayoutType
import preload.NativePreloader
import app.nativesplash.NativeSplashAds
import app.preload.PreloadManager
import app.splash2.AdResult
import app.splash2.AppOpenResult
import app.splash2.InterstitialResult
import app.splash2.NativeResult
import app.splashad.SplashAdSource
import app.core.AppUtils
import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.EnableAllAds.INSTANCE as EnableAllAds
import ads.remoteconfig.EnableLanguageDup.INSTANCE as EnableLanguageDup
import ads.remoteconfig.InterNativeChange.INSTANCE as InterNativeChange
import ads.remoteconfig.Show102SplashAInter.INSTANCE as Show102SplashAInter
import ads.remoteconfig.Show102SplashNInter.INSTANCE as Show102SplashNInter
import ads.remoteconfig.Show102SplashOInter.INSTANCE as Show102SplashOInter
import ads.remoteconfig.Show106SplashONative.INSTANCE as Show106SplashONative
import ads.remoteconfig.SplashInterChange.INSTANCE as SplashInterChange
import settings.SettingsProvider as SettingsProviderHolder
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.velririo.billing.ui.VslBillingActivity
import com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language12Activity
import com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language13Activity
import com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language14Activity
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.velririo.tutorial.vsltemplate4.splash.VslNativeSplashFullScrActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.measureTimedValue

/**
 * onCreate checks view ids right after initSplash returns, so a layout containing those ids must
 * already be set by then.
 */
abstract class CoreSplashActivity : BaseActivity() {

    private val viewBinding by lazy {  }

    /**
     * loadSplashAd sets this to true in its final fallback. In showSplashAd and showAd it is
     * shadowed by the parameter of the same name, so there adClicked means the callback.
     */
    var adClicked = AtomicBoolean()
    var isAdShowing = AtomicBoolean()
    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var isInterShown: AtomicBoolean
    /**
     * Filled by initSplash from appOpenDeferred. It stays null until that load finishes, and it is
     * also null when the user has purchased, when no ad is chosen, or when a load fails or times
     * out.
     */
    var adResult: AdResult? = null

    /** The splash's banner slot (step 4): a controller when remote config enables the splash banner, else null. */
    private val bannerAd by lazy(SplashStepAction(this, 4))

    var lastLoadTime: Long = 0
    /**
     * Set by startSplashAds and read by logInterSplashComplete to work out engagement_time.
     */
    var splashStartTime: Long = 0

    /**
     * LAZY and bound to the activity lifecycle: loads only once started or awaited.
     */
    val preloadJob = lifecycleScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
        loadSplashAd()
    }

    /**
     * Unlike the lifecycleScope jobs, this runs in its own scope, so once started it is not
     * cancelled when the activity is destroyed.
     */
    val interstitialJob = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY) {
        loadSplashAd()
    }

    /**
     * This is the deferred that initSplash awaits. Whatever its name suggests, it yields whatever
     * loadSplashAd picks: an InterstitialResult, a NativeResult or null.
     */
    val appOpenDeferred = lifecycleScope.async(Dispatchers.Main, CoroutineStart.LAZY) {
        loadSplashAd()
    }

    val interstitialDeferred = lifecycleScope.async(Dispatchers.Main, CoroutineStart.LAZY) {
        loadSplashAd()
    }

    final override fun attachBaseContext(context: Context?) {
        // The cast throws ClassCastException unless the concrete activity is SplashActivity. The
        // current language is written to prefs before the base context is attached, and apply()
        // writes asynchronously.
        val languageCode = (this as SplashActivity).getLanguageManager().getCurrentLanguage()
        SettingsProviderHolder.instance().getPrefs().edit()
            .putString("ARG_KEY_SELECTED_LANGUAGE", languageCode).apply()
        super.attachBaseContext(context)
    }

    final override fun getSettingsProvider(): SettingsProviderHolder {
        return SettingsProviderHolder.instance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSplash(savedInstanceState)
        // Routes reported by AppStartManager are handled by handleRoute, the same as those from
        // AdsEventHolder.
        AppStartManager.listener = this::handleRoute

        // check required ids in splash layout

        if (findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for splash layout xml")
        }
        if (findViewById<View>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for splash layout xml")
        }
        if (findViewById<View>(R.id.shimmer_container_native_layout2) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native_layout2 as ShimmerFrameLayout for splash layout xml")
        }
        if (findViewById<View>(R.id.shimmer_container_native_layout3) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native_layout3 as ShimmerFrameLayout for splash layout xml")
        }

        // The splash banner, when enabled, loads into the ad frame.
        (bannerAd as NativeAdController?)?.run { showNativeAd(findViewById(R.id.nativeAdView)); requestAd(ReadyState.READY) }

        // This is only reached once all four id checks pass, so a layout that fails them leaves
        // the flag unchanged.
        AppStartManager.initialized = true

        AnalyticsRegistry.analytics?.logEvent("splash_view", null)
    }

    // Picks the splash ad type from remote config and loads it
    private suspend fun loadSplashAd(): AdResult? {
        // A purchased user gets null, which showAd turns into a plain nextAction.
        if (BillingManager.getInstance().isPurchased) {
            return null
        }
        val configPrefs = ConfigKeys.DEFAULT_KEYS
        // Example: with SplashInterChange, first open, InterNativeChange, Show106SplashONative and
        // EnableAllAds all true, the result is Native. A returning user instead depends on
        // Show102SplashNInter, and with SplashInterChange off the choice depends on
        // Show102SplashAInter. When EnableAllAds is false, every branch gives None.
        val splashAd: SplashAdSource = if (configPrefs.getBoolean(SplashInterChange)) {
            if (SettingsProviderHolder.instance().isFirstOpen()) {
                if (configPrefs.getBoolean(InterNativeChange)) {
                    if (configPrefs.getBoolean(Show106SplashONative) && configPrefs.getBoolean(EnableAllAds)) {
                        SplashAdSource.Native(NativeSplashAds.splashNativeAdUnit())
                    } else {
                        SplashAdSource.None
                    }
                } else if (configPrefs.getBoolean(Show102SplashOInter) && configPrefs.getBoolean(EnableAllAds)) {
                    SplashAdSource.Interstitial(AppUtils.createAdUnitConfig())
                } else {
                    SplashAdSource.None
                }
            } else if (configPrefs.getBoolean(Show102SplashNInter) && configPrefs.getBoolean(EnableAllAds)) {
                SplashAdSource.Interstitial(AppUtils.createAdUnitConfig())
            } else {
                SplashAdSource.None
            }
        } else if (configPrefs.getBoolean(Show102SplashAInter) && configPrefs.getBoolean(EnableAllAds)) {
            SplashAdSource.Interstitial(AppUtils.createAdUnitConfig())
        } else {
            // Only this outermost fallback marks adClicked. The other None branches leave it
            // untouched.
            adClicked.set(true)
            SplashAdSource.None
        }

        return when (splashAd) {
            is SplashAdSource.None -> null

            is SplashAdSource.Interstitial -> {
                // The timing is only used for the log line. The value is null when the loader
                // returns no ad.
                val timed = measureTimedValue {
                    val interstitialAd = InterstitialLoader.load(this, splashAd.config)
                    interstitialAd?.let { InterstitialResult(it) }
                }
                Log.d("FirstOpenSDK", "loadInterstitialAd complete in ${timed.duration}")
                timed.value
            }

            is SplashAdSource.Native -> {
                val timed = measureTimedValue {
                    // The splash's full-screen native layout (LAYOUT_1 of the splash native config).
                    val layout = AppStartManager.getConfig().splashConfig.nativeAdFullScreenConfig.layoutId
                    // The native load is capped at 60 seconds. On timeout withTimeoutOrNull gives
                    // null, so no NativeResult is made and showAd falls through to nextAction.
                    val nativeAd = withTimeoutOrNull(60000L) {
                        NativeSplashAds.loadNative(splashAd.config, this@CoreSplashActivity, layout)
                    }
                    nativeAd?.let { NativeResult(it) }
                }
                Log.d("FirstOpenSDK", "loadAppOpenAd complete with result:$timed in ${timed.duration}")
                timed.value
            }
        }
    }

    /**
     * Records the start time, logs the view, then starts preloading. On the language path the
     * splash ad is also preloaded, but only when EnableLanguageDup is on.
     */
    fun startSplashAds() {
        splashStartTime = System.currentTimeMillis()
        AnalyticsRegistry.analytics?.logEvent("inter_splash_view", null)
        // Language flow: the language screen's natives preload only when neither LFO1 key is cached yet.
        if (SettingsProviderHolder.instance().shouldShowLanguage()) {
            AppUtils.checked = true
            if (PreloadManager.areKeysUncached(
                    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
                    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1"
                )
            ) {
                lifecycleScope.launch(Dispatchers.IO) {
                    PreloadManager.preloadIfNeeded(this@CoreSplashActivity, NativePreloader.lfo1FloorRequest(), NativePreloader.lfo1Floor1Request())
                }
            }
            if (ConfigKeys.DEFAULT_KEYS.getBoolean(EnableLanguageDup)) {
                lifecycleScope.launch(Dispatchers.IO) {
                    preloadAds()
                }
            }
        } else {
            // preloadAds launches a further coroutine of its own. Its loaded result is discarded
            // and never assigned to adResult.
            lifecycleScope.launch {
                preloadAds()
            }
        }
    }

    /**
     * First opens go straight to showAd. A returning, unpurchased user whose paywall positions
     * include splash_inter is sent to the billing screen instead, and none of the callbacks run
     * here. If SPLASH_INTER is later reported to handleRoute, it reloads the splash ad rather than
     * showing one.
     */
    suspend fun showSplashAd(
        adClicked: () -> Unit,
        adImpression: () -> Unit,
        nextAction: () -> Unit,
        onDismiss: () -> Unit
    ) {
        if (SettingsProviderHolder.instance().isFirstOpen()) {
            showAd(adClicked, adImpression, nextAction, onDismiss)
        } else if (BillingRemoteConfig.prefs.getString(PaywallPositionsKey).contains(SPLASH_INTER)
            && !BillingManager.getInstance().isPurchased
        ) {
            val intent = Intent(this, VslBillingActivity::class.java)
            intent.putExtra("source", SPLASH_INTER)
            startActivity(intent)
        } else {
            showAd(adClicked, adImpression, nextAction, onDismiss)
        }
    }

    suspend fun showAd(
        adClicked: () -> Unit,
        adImpression: () -> Unit,
        nextAction: () -> Unit,
        onDismiss: () -> Unit
    ) {
        if (BillingManager.getInstance().isPurchased) {
            nextAction()
            return
        }
        // Copying the property into a local value allows a smart cast and keeps one snapshot for
        // the whole when.
        when (val adResult = adResult) {
            is InterstitialResult -> {
                // InterstitialCallback is an import alias of AppOpenManager. Its callback
                // properties are handed to InterstitialLoader.show inside a launched coroutine, so
                // showAd returns before the ad finishes.
                val callback = InterstitialCallback(
                    nextAction,
                    adImpression,
                    adClicked,
                    this,
                    adResult.interstitialAd,
                    onDismiss
                )
                lifecycleScope.launch {
                    InterstitialLoader.show(
                        this@CoreSplashActivity,
                        adResult.interstitialAd,
                        callback.onAdClicked, callback.onAdImpression, callback.onNextAction, callback.onAdClose
                    )
                }
                Log.d("FirstOpenSDK", "showInterstitialAd")
            }

            is AppOpenResult -> {
                // loadSplashAd in this class returns only InterstitialResult, NativeResult or
                // null. This branch passes adResult = null into AppOpenManager.
                AppOpenAdManager.show(
                    this,
                    AppOpenManager(
                        adResult = null,
                        activity = this,
                        onAdClicked = adClicked,
                        onAdImpression = adImpression, onNextAction = nextAction,
                        onAdClose = onDismiss
                    )
                )
                Log.d("FirstOpenSDK", "showAppOpenAd")
            }

            is NativeResult -> {
                // Hands off to the full-screen native activity and finishes the splash. None of
                // the four callbacks are called on this path.
                startActivity(Intent(this, VslNativeSplashFullScrActivity::class.java))
                finish()
            }

            // Null covers no ad chosen and a failed or timed-out load.
            null -> nextAction()
        }
    }

    fun logInterSplashComplete() {
        // Gives milliseconds since startSplashAds. If startSplashAds never ran, splashStartTime is
        // still 0 and the value is the whole epoch time.
        val params = bundleOf("engagement_time" to System.currentTimeMillis() - splashStartTime)
        AnalyticsRegistry.analytics?.logEvent("inter_splash_complete", params)
    }

    /**
     * Checks in order: language, then onboarding, then either the after-inter paywall or main.
     * Whatever it starts, the splash finishes afterwards.
     */
    fun navigateNext() {
        val nativeSettings = SettingsProviderHolder
        when {
            nativeSettings.instance().shouldShowLanguage() -> {
                if (BillingRemoteConfig.prefs.getString(PaywallPositionsKey).contains(INTER_LFO)
                    && !BillingManager.getInstance().isPurchased
                ) {
                    val intent = Intent(this, VslBillingActivity::class.java)
                    intent.putExtra("source", INTER_LFO)
                    startActivity(intent)
                } else {
                    openLanguageScreen()
                }
            }

            nativeSettings.instance().shouldShowOnboarding() -> {
                startActivity(
                    Intent(this, VslTemplate4OnboardingActivity::class.java).apply {
                        // Passes this activity's launch extras on to onboarding.
                        putExtras(intent)
                    }
                )
            }

            else -> {
                // The after-inter paywall appears only on first open, for unpurchased users, and
                // only when after_inter_old is among the paywall positions.
                if (BillingRemoteConfig.prefs.getString(PaywallPositionsKey)
                        .contains(AFTER_INTER_OLD)
                    && nativeSettings.instance().isFirstOpen() && !BillingManager.getInstance().isPurchased
                ) {
                    val intent = Intent(this, VslBillingActivity::class.java)
                    intent.putExtra("source", AFTER_INTER_OLD)
                    startActivity(intent)
                } else {
                    AppStartManager.openMain(this, intent.extras)
                }
            }
        }
        finish()
    }

    fun initSplash(savedInstanceState: Bundle?) {
        // onCreate reaches super.onCreate only through this call, so onCreate must keep calling
        // initSplash before touching any views.
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // await starts the lazy appOpenDeferred. adResult is assigned once it completes on the
            // main dispatcher.
            adResult = appOpenDeferred.await()
        }
        AdsEventHolder.listener = this::handleRoute
    }

    fun openLanguageScreen() {
        // Takes the first variant whose cache is non-empty. Example: with FLOOR empty and FLOOR_1
        // holding an ad, the result is Language12. With nothing cached, it is Language14.
        val destination = when {
            NativePreloader.getInstance().getCachedAds("PRELOAD_KEY_NATIVE_LFO1_2FLOOR")
                .isNotEmpty() -> VslTemplate4Language11Activity::class.java

            NativePreloader.getInstance().getCachedAds("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1")
                .isNotEmpty() -> VslTemplate4Language12Activity::class.java

            NativePreloader.getInstance().getCachedAds("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")
                .isNotEmpty() -> VslTemplate4Language13Activity::class.java

            else -> VslTemplate4Language14Activity::class.java
        }
        // The language screen gets the splash's launch extras. This method does not finish the
        // splash itself: navigateNext does, but the INTER_LFO route in handleRoute does not.
        val intent = Intent(this, destination).also { intent ->
            intent.putExtras(getIntent())
        }
        startActivity(intent)
    }

    /**
     * The load result is discarded, so this only warms whatever caching the loaders do.
     */
    fun preloadAds() {
        lifecycleScope.launch {
            loadSplashAd()
        }
    }

    /**
     * Each route name matches a paywall source. A known one resumes the step after that paywall,
     * and any other string runs navigateNext.
     */
    private fun handleRoute(route: String) {
        when (route) {
            AFTER_INTER_OLD -> {
                AppStartManager.openMain(this, intent.extras)
            }

            INTER_LFO -> {
                openLanguageScreen()
            }

            SPLASH_INTER -> {
                // Reloads the splash ad without storing or showing it.
                lifecycleScope.launch {
                    loadSplashAd()
                }
            }

            else -> {
                navigateNext()
            }
        }
    }

    /**
     * Each value is used as a substring of the remote paywall positions, as the billing screen's
     * "source" extra, and as a route name in handleRoute.
     */
    companion object {
        private const val SPLASH_INTER = "splash_inter"
        private const val INTER_LFO = "inter_lfo"
        private const val AFTER_INTER_OLD = "after_inter_old"
    }
}
