/*
 * Shows a cached native ad as a full-screen interstitial. The cache key and the ad config come
 * from intent extras. A NativeAdHelper is attached to the layout's ad container and shimmer views,
 * and its adState is collected on lifecycleScope. Any preloaded ad found under the key in
 * HandleCacheNativeAd.cachedAds is handed to the loader before the ad is requested from cache.
 * finish is held back until about five seconds after onCreate; then it releases and destroys the
 * cached ad and removes it from the shared map. onStart and onStop switch the showing flags on the
 * AdmobManager and AppOpenManager singletons.
 */
package com.ads.control.ads.interstitial.nativead

import Fl.H
import Fl.g0_2

import androidx.appcompat.app.AppCompatActivity

import admob.AdmobManager

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope

import appopen.AppOpenManager

import cache.AdStateCollector
import cache.DisplayCountdownTask
import cache.HandleCacheNativeAd

import com.ads.control.R
import com.facebook.shimmer.ShimmerFrameLayout

import flows.AdTransformFlow

import helper.NativeAdConfig
import helper.NativeAdHelper

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import request.AdRequestType

open class InterstitialNativeAdActivity : AppCompatActivity() {
    /**
     * If the extra is missing this is an empty string, and that value is still used for the lookup
     * and the removal in the shared cachedAds map.
     */
    private val cacheKey by lazy { intent.getStringExtra("CacheKeyValue").orEmpty() }
    /**
     * This is null when the extra is absent or is not a NativeAdConfig, and onCreate then closes
     * the activity.
     */
    private val adConfig by lazy { IntentCompat.getParcelableExtra(
        intent,
        "CacheConfigValue",
        NativeAdConfig::class.java) }

    /**
     * The field initializer only covers the time before onCreate runs; onCreate resets it so the
     * close delay counts from layout setup.
     */
    private var startTime : Long = System.currentTimeMillis()
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interstitial_native_ads)
        startTime = System.currentTimeMillis()

        // The three views are looked up before the config check, so a layout without them throws
        // rather than quietly closing.
        val nativeAd = findViewById<FrameLayout>(R.id.frInterstitialNativeAds)
            ?: throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.frInterstitialNativeAds")
        val shimmerLayout = findViewById<com.facebook.shimmer.ShimmerFrameLayout>(R.id.shimmer_container_native)
            ?: throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.shimmer_container_native")
        val btnClose = findViewById<View>(R.id.iconInterstitialNativeClose)
            ?: throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.iconInterstitialNativeClose")
        if (adConfig == null) {
            // super.finish skips the delayed override, so an activity with no config closes at
            // once.
            super.finish()
            return
        }

        btnClose.setOnClickListener(View.OnClickListener {
            finish()
        })

        val nativeAdHelper = NativeAdHelper(this, this, adConfig!!)
        nativeAdHelper.setCacheKey(cacheKey, true)
        nativeAdHelper.setNativeContentView(nativeAd)
        nativeAdHelper.setShimmerLayoutView(shimmerLayout)
        H(AdTransformFlow(g0_2(nativeAdHelper.adState), 2), 0)
            .onEach(AdStateCollector(this, null))
            .launchIn(lifecycleScope)
        // The cached ad is set on the loader before requestAds is called with FROM_CACHE.
        val cachedAd = HandleCacheNativeAd.cachedAds[cacheKey]
        if (cachedAd != null) {
            nativeAdHelper.adLoader.setPreloadedAd(cachedAd)
        }
        nativeAdHelper.requestAds(AdRequestType.FROM_CACHE)
        lifecycleScope.launch(block = DisplayCountdownTask(this, null))
    }

    final override fun finish() {
        val userAdDelay = 5000

        // The activity only closes once the ad has been on screen for the full delay
        val timeRemainingDisplayAds = userAdDelay - (System.currentTimeMillis() - startTime)
        // Seconds are rounded, so the close goes through from about 4.5s on: 4400ms elapsed leaves
        // 600ms, which is 0.6 and rounds to 1 (kept open), while 4600ms elapsed leaves 400ms,
        // which is 0.4 and rounds to 0 (closes).
        val remainingSeconds = timeRemainingDisplayAds / 1000f
        val remainSeconds = remainingSeconds.roundToInt()
        if (remainSeconds <= 0) {
            // Cleanup runs only when the activity really closes; an early close tap leaves the
            // cached ad in place.
            val ad = HandleCacheNativeAd.cachedAds[cacheKey]
            ad?.release()

            ad?.destroy()

            super.finish()
            HandleCacheNativeAd.cachedAds.remove(cacheKey)
        }
    }

    final override fun onStart() {
        super.onStart()
        // These stay true only while the activity is visible, because onStop resets both.
        AdmobManager.getInstance().isShowingAd = true
        AppOpenManager.getInstance().isInterstitialShowing = true
    }

    final override fun onStop() {
        super.onStop()
        AdmobManager.getInstance().isShowingAd = false
        AppOpenManager.getInstance().isInterstitialShowing = false
    }

}
