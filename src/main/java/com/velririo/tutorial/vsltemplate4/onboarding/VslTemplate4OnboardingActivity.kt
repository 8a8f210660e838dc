/*
 * Runs the onboarding flow by building its pages from remote-config switches, showing them in a
 * ViewPager with a dots indicator, and handing off at the end to either the paywall or app start.
 * buildPages decides which pages exist and, for the first page only, picks a native ad request and
 * fragment class from what has been preloaded. initViews wraps that list in OnboardingPagerAdapter
 * and wires the pager. onNextClicked moves forward one page; on the last page it may show an
 * interstitial, then calls completeOnboarding and finish. completeOnboarding reads the
 * paywall-positions string to choose between the billing screen and initializeAppStart.
 */
package com.velririo.tutorial.vsltemplate4.onboarding

import ads.manager.AdsManagerHolder
import ads.nativead.NativeAdOption
import app.ads7.AdUnitId2 as AdUnitId
import app.ads7.AdUnitId as AdUnitIdSingle
import app.ads7.DoubleAdUnitId
import app.ads7.InterstitialLoader
import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.EnableOnboarding1Screen.INSTANCE as EnableOnboarding1Screen
import ads.remoteconfig.EnableOnboarding2Screen.INSTANCE as EnableOnboarding2Screen
import ads.remoteconfig.EnableOnboarding3Screen.INSTANCE as EnableOnboarding3Screen
import ads.remoteconfig.EnableOnboarding4Screen.INSTANCE as EnableOnboarding4Screen
import ads.remoteconfig.EnableOnboarding5Screen.INSTANCE as EnableOnboarding5Screen
import ads.remoteconfig.ShowInterSplashHome.INSTANCE as ShowInterSplashHome
import analytics2.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.billing.BillingManager
import bundles.BundleFactory
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.velririo.billing.ui.VslBillingActivity
import com.velririo.tutorial.vsltemplate4.R
import ads.request.PreloadRequests as AppExecutors
import fifthpage.OnboardingFragment5
import app.onboarding.OnboardingFragment
import launcher.ViewBinder
import matchers.PageMatcher
import ads.nativead.NativeAdHelper
import ads.nativead.NativeAdHelper as AppHelpers
import onboarding.BaseOnboardingFragment
import onboarding.OnboardingPage1Fragment
import onboarding.OnboardingPage2Fragment
import onboarding.OnboardingPage3Fragment
import onboarding.OnboardingPage4Fragment
import onboarding.OnboardingPage5Fragment
import app.ads2.InterstitialViewModel
import app.ads2.OnboardingPageListener
import pages.OnboardingHost
import pages.OnboardingPage
import pages.OnboardingPagerAdapter
import pages.OnboardingStepState
import preload.NativePreloader
import preload.PreloadRequest
import ads.preload.PreloadManager
import app.billingconfig.BillingRemoteConfig as RemoteConfigHolder
import app.billingconfig.PaywallPositionsKey
import app.onboarding2.OnboardingConfig
import onboarding.fragment.Onboarding2Fragment
import settings.SettingsProvider
import app.config8.AppStartManager
import app.config8.VslTemplate4Config
import onboarding2.Onboarding3Fragment

/**
 * Passed as the host to OnboardingPagerAdapter and OnboardingPageListener, so pages reach back
 * through the accessors below.
 */
class VslTemplate4OnboardingActivity : BaseActivity(), OnboardingHost {

    /**
     * Lazy, so AppStartManager's config is read once, on first use; getLayoutId forces that read
     * early.
     */
    val configLazy = lazy { AppStartManager.getConfig().onboardingConfig }

    /**
     * The cast throws if the stored value is null or of another type, so this activity depends on
     * AppStartManager holding a config.
     */
    fun onboardingConfig(): OnboardingConfig =
        configLazy.value as OnboardingConfig

    /**
     * Its interstitialAd is the fallback ad in onNextClicked.
     */
    val viewModel: InterstitialViewModel by viewModels()

    /**
     * Assigned only in initViews, so requireAdapter and indexOfChild throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var pagerAdapter: OnboardingPagerAdapter

    /** Dynamically add/remove pages ở đây. */
    fun buildPages(): ArrayList<OnboardingStepState> {

        // Enabled screens are appended in order 1 to 5, and the list is empty when every switch is
        // off; initViews handles that case.
        val fragments = ArrayList<OnboardingStepState>()

        val fixedSettings = ConfigKeys.DEFAULT_KEYS
        val fixed = ConfigKeys.DEFAULT_KEYS
        if (fixed.getFirstOpenBoolean(EnableOnboarding1Screen)) {
            val screenType = onboardingConfig().onboarding1
            // The first match wins, and all checks are made in order. First come the two LFO2 keys
            // on NativePreloader, then the three OB1 keys via isPreloaded, then the same three via
            // hasPreload. If none match, the result is null. Example: if only OB1_2FLOOR_1 passes
            // hasPreload, the result is its request.
            val activeRequest: PreloadRequest? = when {
                NativePreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> NativePreloader.lfo2_2FloorRequest
                NativePreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> NativePreloader.lfo2_2Floor1Request
                AdsManagerHolder.adsManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> AppExecutors.getRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                AdsManagerHolder.adsManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> AppExecutors.getRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                AdsManagerHolder.adsManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> AppExecutors.getRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                else -> {
                    val adsManagerHolder = AdsManagerHolder.adsManager.getInstance()
                    when {
                        adsManagerHolder.hasPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> AppExecutors.getRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                        adsManagerHolder.hasPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> AppExecutors.getRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                        adsManagerHolder.hasPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> AppExecutors.getRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                        else -> null
                    }
                }
            }
            // Always fetched, because it is the fallback for the ad unit, layout variant and floor
            // price when activeRequest is null.
            val allPriceRequest = AppExecutors.getRequest("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")
            val primaryAdUnit: AdUnitId? = activeRequest?.adUnit ?: allPriceRequest.adUnit
            // With an active request and open ads on, the active unit is paired with the all-price
            // unit; with open ads off, the active unit is used alone. Without an active request,
            // any banner flag pairs the OB1_2FLOOR unit with the all-price unit. Otherwise
            // primaryAdUnit is used, which is then the all-price unit. Each cast throws if that
            // unit is not an AdUnitIdSingle.
            val effectiveAdUnit: AdUnitId? = if (activeRequest != null) {
                if (fixedSettings.isOpenAdEnabled()) {
                    DoubleAdUnitId(
                        (primaryAdUnit as AdUnitIdSingle).id,
                        (allPriceRequest.adUnit as AdUnitIdSingle).id
                    )
                } else {
                    primaryAdUnit
                }
            } else if (fixedSettings.isSmartBannerEnabled() || fixedSettings.isNativeBannerEnabled() || fixedSettings.isInlineBannerEnabled()) {
                val floorRequest = AppExecutors.getRequest("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                DoubleAdUnitId(
                    (floorRequest.adUnit as AdUnitIdSingle).id,
                    (allPriceRequest.adUnit as AdUnitIdSingle).id
                )
            } else {
                primaryAdUnit
            }
            val effectiveLayoutVariant = activeRequest?.layoutVariant ?: allPriceRequest.layoutVariant
            val effectiveFloorPrice = activeRequest?.floorPrice ?: allPriceRequest.floorPrice
            // True when any of the four flags is on, whether or not a preloaded request was found.
            val effectiveShowPrice = fixedSettings.isSmartBannerEnabled() ||
                    fixedSettings.isNativeBannerEnabled() ||
                    fixedSettings.isInlineBannerEnabled() ||
                    fixedSettings.isOpenAdEnabled()
            val config = PreloadRequest(
                effectiveAdUnit,
                effectiveLayoutVariant,
                effectiveFloorPrice,
                effectiveShowPrice
            )
            // The fragment class comes from PreloadManager.hasPendingPreload, a separate check
            // from the one that chose activeRequest. The order is LFO2 keys, then OB1_2FLOOR, _1
            // and _2, with OnboardingPage5Fragment as the default. Every branch gets the same
            // screen type.
            val fragment: BaseOnboardingFragment = when {
                PreloadManager.hasPendingPreload("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") || PreloadManager.hasPendingPreload(
                    "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
                ) -> OnboardingPage1Fragment().apply {
                    arguments = BundleFactory.of("ARG_SCREEN_TYPE" to screenType)
                }

                PreloadManager.hasPendingPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> OnboardingPage2Fragment().apply {
                    arguments = BundleFactory.of("ARG_SCREEN_TYPE" to screenType)
                }

                PreloadManager.hasPendingPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> OnboardingPage3Fragment().apply {
                    arguments = BundleFactory.of("ARG_SCREEN_TYPE" to screenType)
                }

                PreloadManager.hasPendingPreload("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> OnboardingPage4Fragment().apply {
                    arguments = BundleFactory.of("ARG_SCREEN_TYPE" to screenType)
                }

                else -> OnboardingPage5Fragment().apply {
                    arguments = BundleFactory.of("ARG_SCREEN_TYPE" to screenType)
                }
            }
            // Taken when the page state is built, not when the page is shown.
            val startTime = System.nanoTime()
            // Only this first page gets a request and a native ad helper; every other page passes
            // null for both.
            val helper = createNativeAdHelper(config)
            fragments.add(
                OnboardingStepState(
                    fragment,
                    startTime,
                    config,
                    helper
                )
            )
        }

        // --- Onboarding 2 ---
        if (fixed.getFirstOpenBoolean(EnableOnboarding2Screen)) {
            val screenType = onboardingConfig().onboarding2
            val fragment = Onboarding2Fragment().apply {
                arguments = BundleFactory.of("ARG_SCREEN_TYPE" to screenType)
            }
            val startTime = System.nanoTime()
            fragments.add(
                OnboardingStepState(
                    fragment,
                    startTime,
                    null,
                    null
                )
            )
        }

        // --- Onboarding 3 ---
        if (fixed.getFirstOpenBoolean(EnableOnboarding3Screen)) {
            val screenType = onboardingConfig().onboarding3
            val fragment = Onboarding3Fragment().apply {
                arguments = BundleFactory.of("ARG_SCREEN_TYPE" to screenType)
            }
            // Unlike the other pages, this one is given 0L as its start time.
            fragments.add(
                OnboardingStepState(
                    fragment,
                    0L,
                    null,
                    null
                )
            )
        }

        // --- Onboarding 4 ---
        if (fixed.getFirstOpenBoolean(EnableOnboarding4Screen)) {
            val screenType = onboardingConfig().onboarding4
            val fragment = OnboardingFragment().apply {
                arguments = BundleFactory.of("ARG_SCREEN_TYPE" to screenType)
            }
            val startTime = System.nanoTime()
            fragments.add(
                OnboardingStepState(
                    fragment,
                    startTime,
                    null,
                    null
                )
            )
        }

        // --- Onboarding 5 ---
        if (fixed.getFirstOpenBoolean(EnableOnboarding5Screen)) {
            val screenType = onboardingConfig().onboarding5
            val fragment = OnboardingFragment5().apply {
                arguments = BundleFactory.of("ARG_SCREEN_TYPE" to screenType)
            }
            val startTime = System.nanoTime()
            fragments.add(
                OnboardingStepState(
                    fragment,
                    startTime,
                    null,
                    null
                )
            )
        }
        return fragments
    }

    /**
     * Called once per buildPages run, for the first page only, so each initViews call creates a
     * fresh helper.
     */
    fun createNativeAdHelper(config: PreloadRequest): NativeAdHelper {
        // 1) Compose the native ad config from the request
        val nativeAdConfig = AppHelpers.createNativeAdConfig(
            config.adUnit,
            config.fullScreenLayout,
            config.layoutVariant
        )

        // 2) Build the native ad helper from that config
        val nativeAdView = AppHelpers.createNativeAdView(
            this,
            this,
            nativeAdConfig
        )

        // 3) Apply floor price config to the helper
        nativeAdView.applyFloorPrice(
            config.floorPrice,
            config.showPrice
        )

        // 4) Attach native ad options
        val nativeAdOptions = NativeAdOption(1, false, false)
        nativeAdView.adOption = nativeAdOptions

        return nativeAdView
    }

    /**
     * Does not finish the activity itself. onNextClicked and proceed call finish afterwards, but
     * navigateNext does not.
     */
    fun completeOnboarding() {
        AnalyticsHolder.firebaseAnalytics?.logEvent("complete_ob_flow", null)
        // Handle onboarding completion
        val flowString = RemoteConfigHolder.prefs.getString(PaywallPositionsKey)
        // The match is a case-sensitive substring test. Example: "splash,after_onboarding"
        // matches, while "After_Onboarding" does not.
        val hasAfterOnboarding = flowString.contains("after_onboarding", ignoreCase = false)

        // A restored purchase skips the paywall even when the position is configured.
        if (hasAfterOnboarding && !BillingManager.getInstance().isRestored) {
            val intent = Intent(this@VslTemplate4OnboardingActivity, VslBillingActivity::class.java)
            intent.putExtra("source", "after_onboarding")
            startActivity(intent)
        } else {
            initializeAppStart()
        }
    }

    fun initializeAppStart() {
        // The launching intent's extras are passed on with the language code added; an empty
        // bundle stands in when there are none.
        val initialData = intent.extras ?: BundleFactory.empty() // Create new Bundle if extras are null
        val appStartManager = AppStartManager
        // Defaults to "en"; the elvis on the next line also covers a null return.
        val sessionLanguage =
            SettingsProvider.getInstance().getPreferences().getString("ARG_KEY_SELECTED_LANGUAGE", "en")
        initialData.putString("ARG_KEY_SELECTED_LANGUAGE_CODE", sessionLanguage ?: "en")
        appStartManager.initialize(this@VslTemplate4OnboardingActivity, initialData)
    }

    override fun getLayoutId(): Int {
        // Resolves the onboarding config before the layout is used
        onboardingConfig()
        return R.layout.activity_onboarding
    }

    override fun getSettingsProvider(): SettingsProvider {
        return SettingsProvider.getInstance();
    }

    /**
     * Relaunch does not return early, so super.onCreate still runs afterwards. The nullable cast
     * throws if the config is a non-null value of another type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Relaunch when the app start state is missing
        if (!AppStartManager.isInitialized || (AppStartManager.config as VslTemplate4Config?) == null) {
            ViewBinder.relaunch(this)
        }
        super.onCreate(savedInstanceState)
    }


    override fun initViews() {
        findViewById<View>(R.id.viewPagerOnboarding)
            ?: throw IllegalArgumentException("Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml")

        findViewById<View>(R.id.indicatorPageOnboarding)
            ?: throw IllegalArgumentException("Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml")

        // Pages are built here, so buildPages and its preload checks run on every initViews call.
        pagerAdapter = OnboardingPagerAdapter(supportFragmentManager, buildPages().toMutableList(), this)

        val adapter = requireAdapter()
        val pager = viewPager()
        adapter.viewPager = pager
        val pages = adapter.fragments
        // Marks each page's fragment as prepared; compareAndSet only changes false to true, so an
        // already-prepared flag is left as it is.
        pages.map { it.fragment }.forEach { it.isPrepared.compareAndSet(false, true) }
        pager.addOnPageChangeListener(adapter.pageChangeListener)
        pager.adapter = adapter
        // A limit equal to the page count keeps every page alive once it is created.
        pager.offscreenPageLimit = pages.size
        // Guards the empty list left when every onboarding switch is off.
        if (pages.size > 0) {
            pager.setCurrentItem(0, false)
            // The first page is marked visible and the adapter's position is set by hand here,
            // rather than through the page-change listener.
            pages.getOrNull(0)?.let { it.fragment.setPageVisible(true) }
            adapter.currentPosition = 0
        }
        findIndicator()?.attachTo(viewPager())

        // A second listener, separate from the adapter's, starting from INITIAL_INDEX.
        viewPager().addOnPageChangeListener(OnboardingPageListener(INITIAL_INDEX, this))
    }

    /**
     * Returns the index of the first page whose fragment PageMatcher accepts. The !! throws
     * NullPointerException when no page matches, so callers get a valid index or an exception.
     */
    fun indexOfChild(children: OnboardingPage): Int {
        val adapter = requireAdapter()
        val condition = PageMatcher(24, children)
        return adapter.fragments.indexOfFirst { condition.invoke(it.fragment) as Boolean }
            .takeIf { it != -1 }!!
    }

    fun requireAdapter(): OnboardingPagerAdapter =
        pagerAdapter

    /** The pager's adapter, [indexOfChild] and completing the onboarding under the names pages use. */
    fun pageAdapter(): OnboardingPagerAdapter = requireAdapter()

    fun indexOfPage(page: OnboardingPage): Int = indexOfChild(page)

    /**
     * Completes the flow without finishing the activity.
     */
    fun navigateNext() = completeOnboarding()

    fun findIndicator(): DotsIndicator? =
        findViewById(R.id.indicatorPageOnboarding)

    fun viewPager(): ViewPager =
        findViewById<ViewPager>(R.id.viewPagerOnboarding)

    /**
     * Example: on the last page with a loaded splash interstitial and ShowInterSplashHome off, the
     * view model's ad is used. If that ad is null as well, the flow completes and the activity
     * finishes without showing an ad.
     */
    fun onNextClicked() {
        val current = viewPager().currentItem
        val lastIndex = requireAdapter().fragments.lastIndex
        // Before this point, a tap simply advances one page.
        if (current == lastIndex) {
            val adResult = if (InterstitialLoader.loadedAd != null) {
                if(ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(ShowInterSplashHome))
                {
                    InterstitialLoader.loadedAd
                }
                else{
                    viewModel.interstitialAd
                }

            } else {
                viewModel.interstitialAd
            }
            // When an ad is shown, completion waits for its callback to run proceed.
            if (adResult != null) {
                InterstitialLoader.show(
                    this,
                    adResult,
                    onNextAction = { proceed() }
                )

            } else {
                completeOnboarding()
                finish()
            }
        } else {
            viewPager().currentItem += 1
        }
    }

    /** After the last page's interstitial (dismissed, failed or skipped): onboarding is complete. */
    fun proceed() {
        completeOnboarding()
        finish()
    }

    // The parts of the screen its pages reach: the bottom ad frame and the page dots.
    fun getDefaultAdView(): View? = findViewById(R.id.nativeAdFrameLayout)

    /**
     * The footer and the default ad view are the same frame.
     */
    fun getFooterView(): View? = getDefaultAdView()

    fun getNavigationView(): View? = findIndicator()

    /** A page's "try" button: the paywall over onboarding; closing it comes back here. */
    fun startPurchase() {
        // The "onboarding" source separates this entry from the "after_onboarding" one in
        // completeOnboarding, and this activity stays open behind the paywall.
        startActivity(Intent(this, VslBillingActivity::class.java).putExtra("source", "onboarding"))
    }

    companion object {
        /**
         * Used here only by OnboardingPageListener; initViews starts the pager at 0 directly.
         */
        const val INITIAL_INDEX = 0
    }

}
