package ads.nativead

import ads.load.AdLoadOptions
import ads.load.AdLoadState
import adstate.AdUiState
import app.base2.AdVisibility
import kotlinx.coroutines.flow.MutableStateFlow
import ads.manager.AdsManagerHolder
import ads.manager.PreloadedAd
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads7.AdUnitId2
import app.ads7.ids
import app.billing.BillingManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.launch
import preload.NativePreloader
import preload.PreloadRequest

/**
 * Shows one native ad slot of a screen: into the FrameLayout given by showNativeAd, with the
 * shimmer given by showShimmer while it loads. loadAd takes the ad preloaded under the slot's key
 * (waiting for a preload of the key that is still running), else loads the slot's ad unit ids in
 * order. A slot that is off (applyFloorPrice) or a premium user shows no ad.
 */
class NativeAdHelper(
    val activity: Activity,
    val lifecycleOwner: LifecycleOwner,
    val config: NativeAdConfig,
) {
    /** The preload key whose cached ad is shown, and whether the slot shows an ad at all. */
    var preloadKey: String = ""
    var canShow: Boolean = true
    var adOption: NativeAdOption? = null
    var option: NativeAdOption?
        get() = adOption
        set(value) { adOption = value }

    var container: FrameLayout? = null
    var shimmer: ShimmerFrameLayout? = null

    /** The ad on screen, null until one is shown. */
    var nativeAd: NativeAd? = null

    /** The slot's state, which the onboarding pages observe: Loading, then Loaded or Failed. */
    val adState = MutableStateFlow<AdUiState>(AdUiState.Idle)

    /** How the container stays while no ad is in it (set before setContainer). */
    var adVisibility: AdVisibility = AdVisibility.GONE

    /** While false (its page is not selected), setting loadState starts no load. */
    var enableReload: Boolean = true

    /** Setting NOT_LOADED loads the slot's ad (the preloaded one first) when reload is enabled. */
    var loadState: AdLoadState = AdLoadState.NOT_LOADED
        set(value) {
            field = value
            if (value == AdLoadState.NOT_LOADED && enableReload) loadAd(AdLoadOptions)
        }

    /** The container of a page that shows the ad; it keeps adVisibility until an ad is in it. */
    @JvmName("attachContainer")
    fun setContainer(container: FrameLayout) {
        this.container = container
        if (nativeAd == null) {
            container.visibility = if (adVisibility == AdVisibility.INVISIBLE) View.INVISIBLE else View.GONE
        } else nativeAd?.let { show(it) }
    }

    fun setShimmerContainer(shimmer: ShimmerFrameLayout) = showShimmer(shimmer)


    fun applyFloorPrice(key: String, show: Boolean) {
        preloadKey = key
        canShow = show
    }

    fun configure(key: String, show: Boolean) = applyFloorPrice(key, show)

    fun showNativeAd(container: FrameLayout) {
        this.container = container
        container.visibility = View.VISIBLE
        nativeAd?.let { show(it) }
    }

    fun showShimmer(shimmer: ShimmerFrameLayout) {
        this.shimmer = shimmer
        shimmer.visibility = View.VISIBLE
        shimmer.startShimmer()
    }

    fun loadAd(options: AdLoadOptions) {
        adState.value = AdUiState.Loading
        if (BillingManager.getInstance().isPurchased || !canShow) {
            hide()
            return
        }
        val cache = AdsManagerHolder.getInstance()
        val cached = cache.poll(preloadKey)
        if (cached != null) {
            show(cached.nativeAd)
            return
        }
        val entry = cache.getEntry(preloadKey)
        if (entry != null && entry.isLoading.get()) {
            lifecycleOwner.lifecycleScope.launch {
                entry.awaitLoad()
                val ad: PreloadedAd? = cache.poll(preloadKey)
                if (ad != null) show(ad.nativeAd) else loadFresh(config.adUnitId?.ids().orEmpty(), 0)
            }
            return
        }
        loadFresh(config.adUnitId?.ids().orEmpty(), 0)
    }

    private fun loadFresh(ids: List<String>, index: Int) {
        val adUnitId = ids.getOrNull(index) ?: return hide()
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad -> show(ad) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = loadFresh(ids, index + 1)
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun show(ad: NativeAd) {
        if (nativeAd !== ad) nativeAd?.destroy()
        nativeAd = ad
        val target = container ?: return
        val adView = NativeAdView(activity)
        if (config.layoutId != 0) LayoutInflater.from(activity).inflate(config.layoutId, adView, true)
        adView.setNativeAd(ad)
        target.removeAllViews()
        target.addView(adView)
        target.visibility = View.VISIBLE
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        adState.value = AdUiState.Loaded
    }

    private fun hide() {
        container?.visibility = View.GONE
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        adState.value = AdUiState.Failed
    }

    companion object {
        fun createNativeAdConfig(adUnitId: AdUnitId2?, fullScreen: Boolean, layoutId: Int) =
            NativeAdConfig(adUnitId, fullScreen, layoutId)

        fun createNativeAdView(activity: Activity, lifecycleOwner: LifecycleOwner, config: NativeAdConfig) =
            NativeAdHelper(activity, lifecycleOwner, config)

        /** The helper of a request: its ad units and layout, shown under its key while it is on. */
        fun fromRequest(activity: ComponentActivity, request: PreloadRequest): NativeAdHelper =
            createNativeAdView(activity, activity, createNativeAdConfig(request.adUnitId, request.flag, request.layoutId))
                .also { it.applyFloorPrice(request.preloadKey, request.enabled) }

        /**
         * The language screen's helper: the first language floor key (LFO1, then LFO2) with an ad
         * preloaded or loading, else the LFO1 all-price slot.
         */
        fun create(activity: ComponentActivity): NativeAdHelper {
            val cache = AdsManagerHolder.getInstance()
            val request = with(NativePreloader) {
                when {
                    cache.hasPreload("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> lfo1FloorRequest
                    cache.hasPreload("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> lfo1Floor1Request
                    cache.hasPreload("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> lfo1Floor2Request
                    cache.hasPreload("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> lfo2FloorRequest
                    cache.hasPreload("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> lfo2Floor1Request
                    cache.hasPreload("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> lfo2Floor2Request
                    else -> lfo1AllPriceRequest
                }
            }
            return fromRequest(activity, request)
        }
    }

    /** The slot's key as the onboarding pages name it (ads.AdCallbackTask kind 5). */
    val placementId: String get() = preloadKey

    /** True while a loaded native ad is held. */
    fun isConnected(): Boolean = nativeAd != null

    /** Listeners told when the slot's ad is shown (impression) or none can be (load failed). */
    val adCallbacks = app.ads3.AdCallbackList()

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) { nativeAd?.destroy(); nativeAd = null }
        })
        lifecycleOwner.lifecycleScope.launch {
            adState.collect { state ->
                when (state) {
                    adstate.AdUiState.Loaded -> adCallbacks.dispatch { it.onAdImpression() }
                    adstate.AdUiState.Failed -> adCallbacks.dispatch { it.onAdLoadFailed(app.ads6.AdErrorWrapper("No native ad to show")) }
                    else -> Unit
                }
            }
        }
    }

    fun registerAdListener(callback: app.ads6.AdCallback) = adCallbacks.addCallback(callback)

    /** The names the full-screen native ad activity uses. */
    fun setPreloadKey(key: String, show: Boolean) = applyFloorPrice(key, show)
    fun setNativeContentView(container: FrameLayout) = showNativeAd(container)
    fun setShimmerLayoutView(shimmer: ShimmerFrameLayout) = showShimmer(shimmer)
    fun requestAds(request: Any) = loadAd(AdLoadOptions)
}
