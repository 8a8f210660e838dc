/*
 * Shows a native ad full screen as an interstitial, reading its preload key and config from the
 * launching intent. onCreate checks the required views, connects NativeAdHelper to them and
 * requests the ad. When the helper's state first reaches Loaded, awaitCountdown restarts a
 * five-second timer, shows it on screen and then reveals the close icon. finish is held back until
 * that timer runs out. releaseAndFinish notifies and removes the callback stored in
 * InterstitialNativeAdStore under the same key. onStart and onStop mark a full-screen ad as
 * showing and switch AppOpenManager ads off and back on.
 */
package com.velririo.ads.ads.interstitial.nativead

import androidx.appcompat.app.AppCompatActivity as BaseActivity

import androidx.core.view.WindowCompat as AppGlobals

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.facebook.shimmer.ShimmerFrameLayout

import com.elrino.aisupercam.R

import ads.AppResumeManager as AppOpenManager

import nativead.InterstitialNativeAdStore

import app.ads6.AdCallback

import adstate.AdUiState as AdNativeState
import adhelper.BaseAdConfig
import ads.nativead.NativeAdHelper

import adrequest.DefaultAdRequest

import adstate.FullScreenAdState

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

class InterstitialNativeAdActivity : BaseActivity() {

    /**
     * Falls back to Configs.INTERSTITIAL_NATIVE_KEY when the intent has no key; the same key
     * serves as the helper's preload key and indexes InterstitialNativeAdStore.callbacks.
     */
    private val adKey: String by lazy { intent.getStringExtra(Configs.EXTRA_KEY) ?: Configs.INTERSTITIAL_NATIVE_KEY }
    /**
     * Null when the intent carries no config, and onCreate then closes at once.
     */
    private val nativeAdConfig: BaseAdConfig? by lazy { intent.getParcelableExtra(Configs.EXTRA_AD_CONFIG) }
    /**
     * Set at construction so the five-second check in onCreate has a start time even if the ad
     * never loads; awaitCountdown resets it on load.
     */
    private var startTimeMillis: Long = System.currentTimeMillis()
    private val adCallback: AdCallback by lazy { object : AdCallback() {} }

    /**
     * Ignores close requests, including those from the close icon, until less than half a second
     * of the five-second window remains. For example, after 2300 ms (5000 - 2300) / 1000 = 2.7
     * rounds to 3 and nothing happens, while after 4600 ms 0.4 rounds to 0 and the activity
     * closes.
     */
    override fun finish() {
        // Closing is only allowed once the countdown has run out
        val countdown = ((5000L - (System.currentTimeMillis() - startTimeMillis)) / 1000f).roundToInt()
        if (countdown <= 0) {
            releaseAndFinish()
        }
    }

    /**
     * Notifies the stored ad callback, finishes this activity and drops the callback
     */
    fun releaseAndFinish() {
        val ad = InterstitialNativeAdStore.callbacks[adKey]
        if (ad != null) {
            ad.onAdClosed()
            ad.onNextAction()
        }
        // Calls the parent finish directly, so this path skips the countdown check in finish.
        super.finish()
        InterstitialNativeAdStore.callbacks.remove(adKey)
    }

    /**
     * Suspends for five seconds with the close icon hidden, while a separate coroutine updates the
     * countdown text once a second until it reaches zero.
     */
    private suspend fun awaitCountdown() {
        startTimeMillis = System.currentTimeMillis()
        findViewById<View>(R.id.tvTimeCountdownInterstitialNative)?.let {
            // If the view is not a TextView, no text countdown is shown, but the close icon is
            // still hidden and revealed on the same timing.
            if (it !is TextView) {
                return@let
            }

            it.isVisible = true
            lifecycleScope.launch {
                while (true) {
                    val countdown = ((5000L - (System.currentTimeMillis() - startTimeMillis)) / 1000f).roundToInt()
                    if (countdown <= 0) break
                    it.text = countdown.toString()
                    delay(1000L)
                }
            }
        }

        val close = findViewById<View>(R.id.iconInterstitialNativeClose)
        close?.isGone = true

        delay(5000L)

        findViewById<View>(R.id.iconInterstitialNativeClose)?.isVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interstitial_native_ads)
        try {
            AppGlobals.setDecorFitsSystemWindows(window, false)
            val contentView = findViewById<ViewGroup>(android.R.id.content)
            val rootContent = contentView.getChildAt(0)
            if (rootContent != null) {
                // Returns the insets unchanged so the root draws edge to edge; any failure in this
                // block is only printed.
                ViewCompat.setOnApplyWindowInsetsListener(rootContent) { _, insets -> insets }

                ViewCompat.requestApplyInsets(rootContent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val frInterstitialNativeAds = findViewById<FrameLayout>(R.id.frInterstitialNativeAds)
        val shimmerContainerNative = findViewById<ShimmerFrameLayout?>(R.id.shimmer_container_native)
        val closeIconIv = findViewById<View>(R.id.iconInterstitialNativeClose)

        // requireNotNull throws IllegalArgumentException with this message when the layout lacks
        // the view.
        requireNotNull(frInterstitialNativeAds) {
            "The view is required to display the interstitial native ad with id R.id.frInterstitialNativeAds"
        }

        requireNotNull(shimmerContainerNative) {
            "The view is required to display the interstitial native ad with id R.id.shimmer_container_native"
        }

        requireNotNull(closeIconIv) {
            "The view is required to display the interstitial native ad with id R.id.iconInterstitialNativeClose"
        }

        val config = nativeAdConfig
        // With no config there is nothing to load, so the stored callback is notified and the
        // activity closes before any listener or ad is set up.
        if (config == null) {
            releaseAndFinish()
            return
        }

        closeIconIv.setOnClickListener {
            finish()
        }

        // Load and show the ad
        val nativeAdHelper = NativeAdHelper(this, this, config.toNativeAdConfig())

        nativeAdHelper.setPreloadKey(adKey, true)
        nativeAdHelper.setNativeContentView(frInterstitialNativeAds)
        nativeAdHelper.setShimmerLayoutView(shimmerContainerNative)

        // Starts the close countdown once the ad is shown
        nativeAdHelper.adState.asStateFlow()
            .filter { it == AdNativeState.Loaded }
            .take(1)
            .onEach { awaitCountdown() }
            .launchIn(lifecycleScope)

        // Adds the caller's stored callback, if there is one, to the helper before the request is
        // made.
        InterstitialNativeAdStore.callbacks[adKey]?.also { nativeAdHelper.adCallbacks.addCallback(it) }
        nativeAdHelper.registerAdListener(adCallback)
        nativeAdHelper.requestAds(DefaultAdRequest)

        // Shows the close icon five seconds after onCreate only if the timer was never reset; if
        // the ad loaded in the meantime, the countdown is still positive and awaitCountdown
        // reveals the icon.
        lifecycleScope.launch {
            delay(5000L)
            val countdown = ((5000L - (System.currentTimeMillis() - startTimeMillis)) / 1000f).roundToInt()
            if (countdown <= 0) {
                findViewById<View>(R.id.iconInterstitialNativeClose)?.isVisible = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the flag and app-open ads are switched back whenever this
        // activity leaves view.
        FullScreenAdState.getInstance().isShowing = true
        AppOpenManager.getInstance().setAdsEnabled(false)

    }

    override fun onStop() {
        super.onStop()
        FullScreenAdState.getInstance().isShowing = false
        AppOpenManager.getInstance().setAdsEnabled(true)
    }
}
