/*
 * Drives the onboarding4 page, whose layout and native ad unit IDs come from the app start config.
 * Selecting the page logs a view event and starts one interstitial load. It also collects the
 * native ad helper's state to switch between the ad view, the skip button and fallback views, both
 * here and in the host activity. Leaving the page logs engagement time measured from
 * viewStartTime.
 */
package app.onboarding

import app.remoteconfig.LayoutType
import ads.manager.AdsManagerHolder as AdsManager
import adstate.AdUiState
import app.ads7.AdUnitId
import app.ads7.DoubleAdUnitId
import analytics2.AnalyticsHolder
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.config8.AppStartManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.velririo.tutorial.vsltemplate4.R
import com.velririo.tutorial.vsltemplate4.VslOnboardingNextButton
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import app.ads2.InterstitialViewModel
import app.ads2.LoadInterstitialCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ads.nativead.NativeAdHelper
import app.onboarding.fragment.OnboardingNativeAdFullScreenFragment
import ads.preload.PreloadManager
import preload.PreloadRequest
import ads.remoteconfig.ButtonSkipAdsOnboarding4.INSTANCE as ButtonSkipAdsOnboarding4
import ads.remoteconfig.EnableAllAds.INSTANCE as EnableAllAds
import ads.remoteconfig.EnableOnboarding5Screen.INSTANCE as EnableOnboarding5Screen
import ads.remoteconfig.Show304Onboarding4NativeFullscreen.INSTANCE as Show304Onboarding4NativeFullscreen
import ads.remoteconfig.Show304Onboarding4NativeFullscreenHigh.INSTANCE as Show304Onboarding4NativeFullscreenHigh
import ads.remoteconfig.Show304Onboarding4NativeFullscreenHigh1.INSTANCE as Show304Onboarding4NativeFullscreenHigh1
import ads.remoteconfig.Show304Onboarding4NativeFullscreenHigh2.INSTANCE as Show304Onboarding4NativeFullscreenHigh2
import ads.remoteconfig.SettingsStore as prefs

/**
 * Assumes its host is a VslTemplate4OnboardingActivity; every activity cast here throws
 * ClassCastException otherwise.
 */
class OnboardingFragment :
    OnboardingNativeAdFullScreenFragment() {
    /**
     * Set on each selection and read by OnboardingClickListener and onFragmentUnselected to
     * compute engagement time; it stays 0 before the first selection.
     */
    var viewStartTime: Long = 0

    /**
     * Scoped to the host activity, so the interstitial loaded here lives in the activity's
     * ViewModel rather than this fragment's.
     */
    private val viewModel by activityViewModels<InterstitialViewModel>()

    private val configLazy = lazy {
        AppStartManager.get().getConfig().onboardingConfig.onboarding4
    }

    /**
     * Flipped to true on the first selection, so the interstitial load runs at most once per
     * fragment instance even if the page is selected again.
     */
    private val adRequested = AtomicBoolean(false)
    /**
     * Held so that a new selection can cancel the previous state collector before starting
     * another; without that, each reselection would add one more collector.
     */
    private var adStateJob: Job? = null
    private var premiumAdStateJob: Job? = null

    /**
     * Because && binds tighter than ||, this is true when EnableAllAds is on and at least one of
     * the four Show304 flags is on; with EnableAllAds off it is always false.
     */
    fun isPremiumUser() =
        prefs.getFirstOpenBoolean(Show304Onboarding4NativeFullscreen) && prefs.getFirstOpenBoolean(
            EnableAllAds
        ) || prefs.getFirstOpenBoolean(Show304Onboarding4NativeFullscreenHigh) && prefs.getFirstOpenBoolean(
            EnableAllAds
        ) || prefs.getFirstOpenBoolean(Show304Onboarding4NativeFullscreenHigh1) && prefs.getFirstOpenBoolean(
            EnableAllAds
        ) || prefs.getFirstOpenBoolean(Show304Onboarding4NativeFullscreenHigh2) && prefs.getFirstOpenBoolean(
            EnableAllAds
        )



    override fun getNativeAdView(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerContainer(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)
    }

    override fun getLayoutId(): Int {
        return configLazy.value.layoutId
    }

    override fun onFragmentSelected() {
        (activity as VslTemplate4OnboardingActivity).getDefaultAdView()?.isGone = true
        super.onFragmentSelected()
        viewStartTime = System.currentTimeMillis()
        AnalyticsHolder.firebaseAnalytics?.logEvent("ob4_view", null)

        // compareAndSet succeeds only for the first caller, so repeated selections do not relaunch
        // the interstitial load.
        if (adRequested.compareAndSet(false, true)) {
            lifecycleScope.launch { LoadInterstitialCoroutine(viewModel, requireContext()).run() }
        }

        if (selected.get()) {
            adStateJob?.cancel()
            nativeAdHelper?.let { helper ->
                adStateJob = helper.adState.asStateFlow().flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.STARTED
                )
                    .onEach {
                        // Loading has ended but no ad is held. For example, Failed with nativeAd
                        // null gives true, Loaded with an ad gives false, and any state other than
                        // Loaded or Failed gives false.
                        val isUnLoaded =
                            (it is AdUiState.Loaded || it is AdUiState.Failed) && nativeAdHelper?.nativeAd == null
                        getNativeAdView().isGone = isUnLoaded

                        // The skip button shows only when an ad is held and
                        // ButtonSkipAdsOnboarding4 is on; with no ad it stays hidden whatever the
                        // flag says.
                        requireView().findViewById<View>(R.id.btnSkipAds).isGone =
                            !(if (nativeAdHelper?.nativeAd != null) prefs.getFirstOpenBoolean(
                                ButtonSkipAdsOnboarding4
                            ) else false)

                        // The fallback view and the activity's default ad view both show only when
                        // the ad is unloaded; while loading, or once an ad is held, both are
                        // hidden.
                        requireView().findViewById<View>(R.id.fullScreenDefaultView).isVisible =
                            isUnLoaded
                        (activity as VslTemplate4OnboardingActivity).getDefaultAdView()?.isInvisible =
                            !isUnLoaded
                    }
                    .launchIn(this.lifecycleScope)
            }
            premiumAdStateJob?.cancel()
            // Premium users get a second collector, active only while RESUMED, that hides the
            // activity's default ad view while an ad is held; it writes the same view as the
            // collector above. Everyone else gets the default ad view forced visible.
            if (isPremiumUser()) {
                nativeAdHelper?.let { helper ->
                    premiumAdStateJob = helper.adState.asStateFlow().flowWithLifecycle(
                        viewLifecycleOwner.lifecycle,
                        minActiveState = Lifecycle.State.RESUMED
                    )
                        .onEach {
                            (activity as VslTemplate4OnboardingActivity).getDefaultAdView()?.isInvisible =
                                nativeAdHelper?.nativeAd != null
                        }
                        .launchIn(this.lifecycleScope)
                }

            } else {
                (activity as VslTemplate4OnboardingActivity).getDefaultAdView()?.isVisible = true
            }
            // Type 1 makes the skip button log complete_ob4 before advancing.
            requireView().findViewById<View>(R.id.btnSkipAds)
                .setOnClickListener(OnboardingClickListener(this, 1))
        }
    }

    override fun onFragmentUnselected() {
        super.onFragmentUnselected()

        // Elapsed time since the last selection, logged as ob4_complete when the page is left.
        val engagementTime = System.currentTimeMillis() - viewStartTime
        val bundle =
            bundleOf("engagement_time" to engagementTime)
        AnalyticsHolder.firebaseAnalytics?.logEvent("ob4_complete", bundle)
    }

    /**
     * Returns the first key, in this fixed order, that AdsManager has a preload for, or an empty
     * string when it has none of them.
     */
    override fun getPreloadKey(): String {
        val adsManager = AdsManager.get()
        return when {
            adsManager.hasPreload("PRELOAD_KEY_ONB4_2FLOOR") -> "PRELOAD_KEY_ONB4_2FLOOR"
            adsManager.hasPreload("PRELOAD_KEY_ONB4_2FLOOR_1") -> "PRELOAD_KEY_ONB4_2FLOOR_1"
            adsManager.hasPreload("PRELOAD_KEY_ONB4_2FLOOR_2") -> "PRELOAD_KEY_ONB4_2FLOOR_2"
            adsManager.hasPreload("PRELOAD_KEY_ONB4_ALL_PRICE") -> "PRELOAD_KEY_ONB4_ALL_PRICE"
            else -> ""
        }
    }

    /**
     * Checks the same four keys as getPreloadKey, so it is true exactly when that method returns a
     * non-empty key.
     */
    override fun isNativeAdEnabled(): Boolean {
        val adsManager = AdsManager.get()
        return adsManager.hasPreload("PRELOAD_KEY_ONB4_2FLOOR") ||
                adsManager.hasPreload("PRELOAD_KEY_ONB4_2FLOOR_1") ||
                adsManager.hasPreload("PRELOAD_KEY_ONB4_2FLOOR_2") ||
                adsManager.hasPreload("PRELOAD_KEY_ONB4_ALL_PRICE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks fail fast with IllegalArgumentException before super runs, so a config
        // layout lacking any of these ids fails here rather than on first lookup.
        require(view.findViewById<View>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View>(R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View>(R.id.btnNextOnboarding) != null) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        require(view.findViewById<View>(R.id.fullScreenDefaultView) != null) {
            "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml"
        }

        super.onViewCreated(view, savedInstanceState)


        // The next button's first state follows EnableOnboarding5Screen, and type 0 makes a tap
        // log ob4_complete before advancing.
        with(requireView().findViewById<View>(R.id.btnNextOnboarding) as VslOnboardingNextButton) {
            setFirstState(prefs.getFirstOpenBoolean(EnableOnboarding5Screen))
            setOnClickListener(OnboardingClickListener(this@OnboardingFragment, 0))
        }
    }

    override fun createNativeAdHelper(): NativeAdHelper = with(AppStartManager.get().getConfig().onboardingConfig.onboarding4) {
        // Uses PreloadManager rather than AdsManager, checking pending or finished preloads in the
        // same order as getPreloadKey. It falls back to PRELOAD_KEY_ONB4_ALL_PRICE without
        // checking that key.
        val statusCoroutine = if (PreloadManager.hasPendingPreload(
                "PRELOAD_KEY_ONB4_2FLOOR"
            ) || PreloadManager.isPreloaded(
                "PRELOAD_KEY_ONB4_2FLOOR"
            )
        ) "PRELOAD_KEY_ONB4_2FLOOR"
        else if (PreloadManager.hasPendingPreload(
                "PRELOAD_KEY_ONB4_2FLOOR_1"
            ) || PreloadManager.isPreloaded(
                "PRELOAD_KEY_ONB4_2FLOOR_1"
            )
        ) "PRELOAD_KEY_ONB4_2FLOOR_1"
        else if (PreloadManager.hasPendingPreload(
                "PRELOAD_KEY_ONB4_2FLOOR_2"
            ) || PreloadManager.isPreloaded(
                "PRELOAD_KEY_ONB4_2FLOOR_2"
            )
        ) "PRELOAD_KEY_ONB4_2FLOOR_2"
        else "PRELOAD_KEY_ONB4_ALL_PRICE"

        // With nativeAdIds [a, b, c, d], 2FLOOR gives (a, d), 2FLOOR_1 gives (b, d), 2FLOOR_2
        // gives (c, d), and otherwise d alone. An empty list throws NoSuchElementException, and
        // the 2FLOOR_1 and 2FLOOR_2 cases need at least two and three entries.
        val nativeAdId = nativeAdConfig.let {
            when (statusCoroutine) {
                "PRELOAD_KEY_ONB4_2FLOOR" -> DoubleAdUnitId(it.nativeAdIds.first(), it.nativeAdIds.last())
                "PRELOAD_KEY_ONB4_2FLOOR_1" -> DoubleAdUnitId(it.nativeAdIds[1], it.nativeAdIds.last())
                "PRELOAD_KEY_ONB4_2FLOOR_2" -> DoubleAdUnitId(it.nativeAdIds[2], it.nativeAdIds.last())
                else -> AdUnitId(it.nativeAdIds.last())
            }
        }
        // The request is enabled only for premium users, and the activity builds the helper from
        // it.
        PreloadRequest(
            adUnitId = nativeAdId,
            layoutId = nativeAdConfig.resolveLayoutId(LayoutType.LAYOUT_1),
            layoutMediationId = null,
            flag = true,
            preloadKey = statusCoroutine,
            enabled = isPremiumUser(),
        ).run {
            (requireActivity() as VslTemplate4OnboardingActivity).createNativeAdHelper(this)
        }
    }
}
