/*
 * Drives the second onboarding page, which shows a native ad. It picks which preloaded native ad
 * placement to use, builds the ad request from the onboarding2 config, and wires ad state to
 * on-screen handlers while the page is selected. Each selection records a start time, logs
 * ob2_view, restarts two adState collectors and toggles the activity's navigation view.
 * Unselecting logs ob2_complete with the time spent, and the current user state decides through
 * shouldShowOnboardingAd whether the full-screen ad appears.
 */
package onboarding.fragment

import preload.PreloadRequest
import app.remoteconfig.LayoutType as NativeLayoutType
import app.ads7.AdUnitId2 as AdUnit
import app.ads7.AdUnitId as SingleAdUnit
import app.ads7.DoubleAdUnitId as TwoFloorAdUnit
import analytics2.AnalyticsHolder
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.onboarding.fragment.OnboardingNativeAdFullScreenFragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.velririo.tutorial.vsltemplate4.VslOnboardingNextButton
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import adstate.AdUiState
import ads.manager.PreloadCache
import app.config8.AppStartManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ads.nativead.NativeAdHelper
import placement.ad2FloorPlacement
import placement.adAutoPrice
import ads.manager.AdsManagerHolder as AppConfig
import userstate.PrimaryAuto
import userstate.PrimaryChecking
import userstate.PrimaryPending
import userstate.SecondaryAuto
import userstate.SecondaryChecking
import userstate.UserStateStore

/** Whether the key is among the onboarding natives with an ad preloaded or loading. */
private fun PreloadCache.isOnboardingNativeEnabled(key: String) = hasPreload(key)

class Onboarding2Fragment : OnboardingNativeAdFullScreenFragment() {

    // Evaluated once on first use and then kept, so later config changes do not reach this
    // fragment.
    val configLazy by lazy { AppStartManager.getConfig().onboardingConfig.onboarding2 }


    // requireView throws if called before the view exists or after it is destroyed; onViewCreated
    // has already checked that this id is present.
    override fun getNativeAdView(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerContainer(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)
    }

    override fun getLayoutId(): Int {
        return configLazy.layoutId
    }

    // Set when the page is selected; onFragmentUnselected subtracts it to get the engagement time.
    var startTime3 = 0L
    // Each job is kept so the next selection can cancel it before starting another collector,
    // which leaves one handler per flow.
    private var adStateJob: Job? = null
    private var fullScreenAdStateJob: Job? = null
    // The navigation view is hidden first, and it is shown again below only when the full-screen
    // ad is not to be shown.
    override fun onFragmentSelected() {
        super.onFragmentSelected()
        startTime3 = System.currentTimeMillis()
        AnalyticsHolder.firebaseAnalytics?.logEvent("ob2_view", null)
        (activity as VslTemplate4OnboardingActivity)
            .getNavigationView()
            ?.isVisible = false
        if (selected.get()) {
            adStateJob?.cancel()
            // The flow is collected only while the view lifecycle is at least STARTED, and
            // collection restarts when it returns there; each non-null state gets a new
            // NativeAdStateHandler built with the current views.
            getNativeAdHelper()?.let { helper ->
                adStateJob = helper.adState.flowWithLifecycle(
                            viewLifecycleOwner.lifecycle,
                            Lifecycle.State.STARTED
                        ).onEach { state: AdUiState? ->
                        state?.let {
                            NativeAdStateHandler(
                                shimmerContainerFull =  getShimmerContainer(),
                                nativeAdHelper = getNativeAdHelper(),
                                nativeAdView = getNativeAdView(),
                                isSmallAd = false
                            ).handleState(state)
                        }
                    }.launchIn(lifecycleScope)
            }

            // Collects the same adState for the full-screen handler, but only while RESUMED. If
            // the user state does not allow the ad, no collector starts and the navigation view
            // becomes visible.
            fullScreenAdStateJob?.cancel()
            if (shouldShowOnboardingAd()) {
                getNativeAdHelper()?.let { helper ->
                    fullScreenAdStateJob = helper.adState.flowWithLifecycle(
                                viewLifecycleOwner.lifecycle,
                                Lifecycle.State.RESUMED
                            ).onEach { it: AdUiState? ->
                            it?.let {
                                FullScreenNativeAdStateHandlerV2(
                                    adView = getNativeAdView(),
                                    viewFull = requireView().findViewById(R.id.fullScreenDefaultView),
                                    shimmerAd = getShimmerContainer(),
                                    configLayoutId = getLayoutId(),
                                    activity = requireActivity(),
                                    page = "onb2"
                                ).handleState(it)
                            }
                        }.launchIn(lifecycleScope)
                }
            } else {
                (activity as VslTemplate4OnboardingActivity)
                    .getNavigationView()
                    ?.isVisible = true
            }
            // setOnClickListener replaces any earlier listener, so repeated selections leave just
            // one purchase handler.
            requireView().findViewById<View>(R.id.btnTrial).setOnClickListener {
                (activity as VslTemplate4OnboardingActivity).startPurchase()
            }
        }

    }


    // Example: selected at 10000 ms and unselected at 13500 ms logs engagement_time 3500. If the
    // page was never selected, startTime3 is 0 and the value is the current epoch time in ms.
    override fun onFragmentUnselected() {
        super.onFragmentUnselected()
        val paramsSuccess = Bundle().apply {
            putLong(
                "engagement_time",
                System.currentTimeMillis() - startTime3
            )
        }
        AnalyticsHolder.firebaseAnalytics?.logEvent("ob2_complete", paramsSuccess)
    }

    // Checks the four keys in a fixed order (2FLOOR, 2FLOOR_1, 2FLOOR_2, then ALL_PRICE) and
    // returns the first that has a preload in the cache; with none it returns an empty key.
    override fun getPreloadKey(): String {
        val appConfig = AppConfig.getInstance()
        return appConfig
            .takeIf { it.isOnboardingNativeEnabled("PRELOAD_KEY_ONB2_2FLOOR") }
            ?.let { "PRELOAD_KEY_ONB2_2FLOOR" }

            ?: appConfig
                .takeIf { it.isOnboardingNativeEnabled("PRELOAD_KEY_ONB2_2FLOOR_1") }
                ?.let { "PRELOAD_KEY_ONB2_2FLOOR_1" }

            ?: appConfig
                .takeIf { it.isOnboardingNativeEnabled("PRELOAD_KEY_ONB2_2FLOOR_2") }
                ?.let { "PRELOAD_KEY_ONB2_2FLOOR_2" }

            ?: appConfig
                .takeIf { it.isOnboardingNativeEnabled("PRELOAD_KEY_ONB2_ALL_PRICE") }
                ?.let { "PRELOAD_KEY_ONB2_ALL_PRICE" }
            ?: ""
    }

    // True exactly when getPreloadKey would find one of its four keys, since both check the same
    // cache entries.
    override fun isNativeAdEnabled(): Boolean {
        val appConfig = AppConfig.getInstance()
        return appConfig.isOnboardingNativeEnabled("PRELOAD_KEY_ONB2_2FLOOR") ||
                appConfig.isOnboardingNativeEnabled("PRELOAD_KEY_ONB2_2FLOOR_1") ||
                appConfig.isOnboardingNativeEnabled("PRELOAD_KEY_ONB2_2FLOOR_2") ||
                appConfig.isOnboardingNativeEnabled("PRELOAD_KEY_ONB2_ALL_PRICE")
    }

    // Each required id is checked before super.onViewCreated, so a layout missing one fails at
    // once with an IllegalArgumentException naming it.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val template = AppStartManager
        AppStartManager.log("VslTemplate4Onboarding2Fragment is showing")
        view.findViewById<View>(R.id.nativeAdView)
            ?: throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding.xml")

        view.findViewById<View>(R.id.shimmer_container_native)
            ?: throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml")
        view.findViewById<View>(R.id.btnNextOnboarding)
            ?: throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")
        view.findViewById<View>(R.id.fullScreenDefaultView)
            ?: throw IllegalArgumentException("Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml")
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding).apply {
            val userState = UserStateStore.current
            val isChecking = userState.matches(PrimaryPending) || userState.matches(SecondaryChecking)
            setFirstState(isChecking)
            setOnClickListener(ActionClickListener(0, this@Onboarding2Fragment))
        }
    }

    // Picks ad units by testing the same keys in the same order as getPreloadKey, but through
    // ad2FloorPlacement and adAutoPrice rather than the cache. Example: with adUnitIds [a, b, c,
    // d], 2FLOOR gives a and d, 2FLOOR_1 gives b and d, 2FLOOR_2 gives c and d, and otherwise
    // ALL_PRICE uses d alone. first and last throw on an empty list, and the 2FLOOR_2 branch needs
    // at least three ids.
    override fun createNativeAdHelper(): NativeAdHelper? {
        isNativeAdEnabled()
        val screenConfig = AppStartManager.getConfig().onboardingConfig.onboarding2
        // Starts as the first key and each later branch overwrites it, so it always names the
        // placement whose ad units were chosen.
        var placementKey = "PRELOAD_KEY_ONB2_2FLOOR"
        val floors = screenConfig.nativeAdConfig
        val adUnit: AdUnit = when {
            "PRELOAD_KEY_ONB2_2FLOOR".ad2FloorPlacement() || "PRELOAD_KEY_ONB2_2FLOOR".adAutoPrice() -> {
                TwoFloorAdUnit(floors.adUnitIds.first(), floors.adUnitIds.last())
            }

            "PRELOAD_KEY_ONB2_2FLOOR_1".ad2FloorPlacement() || "PRELOAD_KEY_ONB2_2FLOOR_1".adAutoPrice() -> {
                placementKey = "PRELOAD_KEY_ONB2_2FLOOR_1"
                TwoFloorAdUnit(floors.adUnitIds[1], floors.adUnitIds.last())
            }

            "PRELOAD_KEY_ONB2_2FLOOR_2".ad2FloorPlacement() || "PRELOAD_KEY_ONB2_2FLOOR_2".adAutoPrice() -> {
                placementKey = "PRELOAD_KEY_ONB2_2FLOOR_2"
                TwoFloorAdUnit(floors.adUnitIds[2], floors.adUnitIds.last())
            }

            else -> {
                placementKey = "PRELOAD_KEY_ONB2_ALL_PRICE"
                SingleAdUnit(floors.adUnitIds.last())
            }
        }
        val layoutRes = floors.resolveLayoutId(NativeLayoutType.LAYOUT_1)
        // The last argument is shouldShowOnboardingAd evaluated now, so a later change of user
        // state does not update this request.
        val config = PreloadRequest(adUnit, layoutRes, null, true, placementKey, shouldShowOnboardingAd())
        // The host activity must be a VslTemplate4OnboardingActivity, or the cast throws
        // ClassCastException.
        return (requireActivity() as VslTemplate4OnboardingActivity).createNativeAdHelper(config)
    }

    companion object {
        @JvmStatic
        fun shouldShowOnboardingAd(): Boolean {
            val userState = UserStateStore.current
            return userState.matches(PrimaryAuto)
                && userState.matches(SecondaryAuto)
                || userState.isCloseInstallReferrer()
                || userState.allowsOnboardingAd()
                || userState.matches(PrimaryChecking) && userState.matches(SecondaryAuto)
        }
    }
}
