/*
 * Drives one ad slot tied to an activity's lifecycle through the bannerState flow. LoadingState
 * shows the shimmer, EmptyState hides the slot, LoadedResult renders the ad, and ShowState calls
 * showNativeAd. loadAd, requestAds, stopAd and cancel move that state. The observers only touch
 * views once showNativeAd has attached a container. A pause clears the resumed flag, and the next
 * resume re-renders the cached currentAd.
 */
package ads.banner

import android.app.Activity
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import admob.banner.BannerAdLoader
import app.adconfig.AdConfigRepository
import app.ads6.AdManager
import app.ads.banner.AdResult
import app.ads.banner.AdmobBanner
import app.ads.banner.BannerDivider
import app.ads.banner.EmptyState
import app.ads.banner.FailToLoadException
import app.ads.banner.LoadedBanner
import app.ads.banner.LoadedResult
import app.ads.banner.LoadingState
import app.ads.banner.MaxBanner
import app.ads.banner.ViewState
import app.ads.banner.ShowState
import app.ads6.AdCallback
import app.ads.BannerAdRequestHandler
import ads5.AdViewPopulateConfig
import app.ads3.AdCallbackList
import app.base2.ActivityHelper
import app.nativead.NativeAdLoader
import ads3.AdRequestParam

class NativeAdController(
    private val activity: Activity,
    lifecycleOwner: LifecycleOwner,
    config: AdConfigChecker,
) : ActivityHelper(activity, lifecycleOwner, config) {

    /**
     * Set by showNativeAd. While null, the state observers skip their view updates and the
     * rendering.
     */
    internal var shimmerLayout: ShimmerFrameLayout? = null
    internal var nativeContainer: FrameLayout? = null
    /**
     * Written on the UI thread by renderAd and cleared by cancel. Resume re-rendering and
     * showNativeAd read it back.
     */
    @JvmField internal var currentAd: LoadedBanner? = null

    private val adRequester = AdCallbackList()
    /**
     * Registered with the loader's own requester in init. adRequester itself carries the logging
     * callback and the failure dispatches.
     */
    private val adRequestFlow = adRequester.newForwarder()

    /**
     * A StateFlow replays its current value, so each observer launched in init first sees this
     * initial state.
     */
    private val bannerState = MutableStateFlow<ViewState>(
        if (isAvailable()) LoadingState.INSTANCE else ShowState
    )

    /**
     * Reset to zero on every lifecycle event and every feature-flag emission.
     */
    private val retryCount = AtomicInteger(0)
    /**
     * Starts true. ON_PAUSE sets it false, and getAndSet(true) on ON_RESUME returns the old value,
     * so only the first resume after a pause re-renders.
     */
    private val resumed = AtomicBoolean(true)

    /**
     * First touched by the callback registration in init, so the loader is built during
     * construction.
     */
    private val adServiceLazy: Lazy<NativeAdLoader> = lazy { NativeAdLoader(this) }

    // Shared repository instance, created on first use
    private val adConfigRepository: AdConfigRepository = synchronized(AdConfigRepository.lock) {
        // Checking and creating under AdConfigRepository.lock lets concurrent controllers end up
        // sharing one instance.
        AdConfigRepository.instance ?: AdConfigRepository().also { AdConfigRepository.instance = it }
    }

    private val bannerPosition = BannerDivider.TOP
    /**
     * The same value is passed as adHeight to every renderAd call in this class.
     */
    @JvmField internal val bannerHeight = -1

    /**
     * Read once at construction, so later config changes are not reflected here.
     */
    val adUnitId: String = config.getAdUnitId()

    /** A slot with the default banner unit, shown (the feature screens build it this way). */
    constructor(activity: androidx.activity.ComponentActivity) :
        this(activity, activity, AdConfigChecker(DEFAULT_AD_UNIT_ID, showNative = true, showAlternateNative = false))

    init {

        // Hooks the forwarder into the loader's callbacks before any load is started.
        adServiceLazy.value.adRequester.addCallback(adRequestFlow)

        adRequester.addCallback { event ->
            log("Native ad event: $event")
        }

        // Re-render the current ad when the screen is resumed again
        lifecycleFlow
            .onEach { event ->
                if (event != Lifecycle.Event.ON_RESUME || resumed.getAndSet(true)) return@onEach
                // The fields are copied to locals so the null checks still hold for the renderAd
                // call.
                val container = nativeContainer
                val ad = currentAd
                if (container != null && ad != null && isInternetAllowed()) {
                    renderAd(container, ad, bannerHeight)
                }
            }
            .launchIn(lifecycleOwner.lifecycleScope)

        lifecycleFlow
            .onEach { event ->
                if (event == Lifecycle.Event.ON_PAUSE) resumed.set(false)
            }
            .launchIn(lifecycleOwner.lifecycleScope)

        // Any lifecycle event or feature-flag value resets the retry count.
        kotlinx.coroutines.flow.merge(lifecycleFlow, config.featureFlag)
            .onEach {
                retryCount.set(0)
            }
            .launchIn(lifecycleOwner.lifecycleScope)

        // ========== Observe ViewState ==========
        bannerState
            .onEach { state ->
                log("bannerState -> ${state::class.java.simpleName}")
                // These branches only change visibility and shimmer. Rendering is done by the
                // second observer.
                when (state) {
                    LoadingState.INSTANCE -> {
                        nativeContainer?.isVisible = true
                        shimmerLayout?.isVisible = true
                        shimmerLayout?.startShimmer()
                    }
                    EmptyState.INSTANCE -> {
                        nativeContainer?.isVisible = false
                        shimmerLayout?.isVisible = false
                        shimmerLayout?.stopShimmer()
                    }
                    else -> {
                        // LoadedResult and ShowState both end up here: the container is shown and
                        // the shimmer stops, but it stays visible.
                        nativeContainer?.isVisible = true
                        shimmerLayout?.stopShimmer()
                    }
                }
            }
            .launchIn(lifecycleOwner.lifecycleScope)

        // ========== Observe ViewState ==========
        bannerState
            .onEach { state ->
                // A loaded banner is rendered into the attached container (kept as currentAd for later shows).
                if (state is LoadedResult) nativeContainer?.let { renderAd(it, state.result, bannerHeight) }
                // When no container is attached, a LoadedResult is not rendered and currentAd
                // stays as it was.
                if (state != ShowState) return@onEach
                nativeContainer?.let { someContainer -> showNativeAd(someContainer) }
            }
            .launchIn(lifecycleOwner.lifecycleScope)

    }

    /**
     * currentAd is cleared at once, while the move to EmptyState is posted through lifecycleScope.
     * The inherited loadingGuard is cleared only if it was set.
     */
    fun cancel() {
        log("cancel() called")
        loadingGuard.compareAndSet(true, false)
        currentAd = null
        lifecycleOwner.lifecycleScope.launch { bannerState.value = EmptyState.INSTANCE }
    }

    /**
     * If the slot is available, it hides the slot and starts a fresh load. If offline, it reports
     * a failure. Otherwise it moves to ShowState.
     */
    fun stopAd() {
        when {
            isAvailable() -> {
                bannerState.update { EmptyState.INSTANCE }
                lifecycleOwner.lifecycleScope.launch { loadAd() }
            }
            isNetworkConnected().not() -> { adRequester.dispatchLoadFailed { "No network connection" } }
            else -> { bannerState.update { ShowState } }
        }
    }

    /**
     * Load ad asynchronously
     */
    suspend fun loadAd(): AdResult {
        // A LoadedBanner becomes LoadedResult and a FailToLoadException becomes EmptyState. Any
        // other result leaves the state unchanged, and the result is returned to the caller.
        val result = adServiceLazy.value.loadAd(activity)
        if (result is LoadedBanner) bannerState.value = LoadedResult(result)
        if (result is FailToLoadException) {
            bannerState.value = EmptyState.INSTANCE
            val errorMessage = result.message
            AdManager.getInstance().config
            isAvailable()
        }
        return result
    }

    /**
     * Example: with loading disabled, offline, and a cached currentAd, the failure is dispatched
     * and the method continues to ShowState, so the cached ad is shown again.
     */
    fun requestAds(param: AdRequestParam) {
        log("requestAds with param:${param::class.java.simpleName}")
        when {
            (config as AdConfigChecker).isLoadingEnabled() && isAvailable() -> {
                lifecycleOwner.lifecycleScope.launch {
                    val result = loadAd()
                    log("requestAds(${param::class.java.simpleName}) -> ${result::class.java.simpleName}")
                }
                return
            }
            // This branch does not return; the offline check below still runs.
            isNetworkConnected().not() -> {
                adRequester.dispatchLoadFailed { "No network connection on request" }
            }
        }
        // Check internet
        if ((isNetworkConnected().not()).and((currentAd == null))) {
            // Offline with nothing cached, the slot is emptied.
            cancel()
            return
        }
        // Reached when loading is disabled or the slot is unavailable, and either the network is
        // up or an ad is cached.
        bannerState.update { ShowState }
    }

    /** Starts a load for the slot (the screens pass ReadyState when they want their banner). */
    fun requestAd(state: bannerstate.BannerState) {
        log("requestAd(${state::class.java.simpleName})")
        // The state argument is only logged; each call sends an empty request parameter.
        requestAds(AdRequestParam(arrayListOf(), linkedMapOf()))
    }

    fun showNativeAd(nativeContentView: FrameLayout) {
        // Any exception thrown while binding or rendering is swallowed by runCatching.
        runCatching {
            nativeContainer = nativeContentView
            // The container and shimmer are stored before the lifecycle check, so the observers
            // can use them even when this call returns early.
            shimmerLayout = nativeContentView.findViewById(com.elrino.aisupercam.R.id.shimmerContainer)
            // CREATED through RESUMED passes, STARTED included. Only INITIALIZED and DESTROYED
            // return early.
            val isResumed = lifecycleOwner.lifecycle.currentState in Lifecycle.State.CREATED..Lifecycle.State.RESUMED
            if (isResumed.not()) return

            // Hiding the views does not end the method: a cached ad is still rendered into the
            // hidden container if internet is allowed.
            if (isAvailable().not()) {
                nativeContentView.isVisible = false
                shimmerLayout?.isVisible = false
            }

            val ad = currentAd
            if (isInternetAllowed().not() || ad == null) return
            renderAd(
                container = nativeContentView,
                ad = ad,
                adHeight = bannerHeight
            )
        }
    }

    fun renderAd(
        container: FrameLayout,
        ad: LoadedBanner,
        adHeight: Int
    ) {
        // Re-syncs the resume flag with the current event, so a render while resumed does not
        // trigger a second render on the next ON_RESUME.
        resumed.set(lifecycleFlow.value == Lifecycle.Event.ON_RESUME)

        val config = AdViewPopulateConfig(container, adHeight, bannerPosition)
        // The populate call is chosen by the banner's type. Any other type populates nothing, but
        // currentAd is still updated.
        when (ad.bannerAd) {
            is AdmobBanner -> BannerAdLoader.instance.populateResult(config, ad)
            is MaxBanner -> BannerAdRequestHandler.populateResult(config, ad)
        }

        // runOnUiThread runs at once when already on the UI thread, and otherwise posts the
        // update.
        activity.runOnUiThread {
            currentAd = ad
            shimmerLayout?.stopShimmer()
        }
    }

    companion object {
        /**
         * Used by the ComponentActivity constructor.
         */
        const val DEFAULT_AD_UNIT_ID = "ca-app-pub-banner"
    }
}
