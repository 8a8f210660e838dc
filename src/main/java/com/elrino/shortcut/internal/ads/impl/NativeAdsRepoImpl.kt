/*
 * Decides which native ad setup to preload for three screens (feedback, uninstall and thank-you),
 * based on two boolean flags per screen read from app preferences. Each preload method first skips
 * any screen whose key the shared preloader already holds. It then reads a "high" flag and a plain
 * flag: when both are set it preloads an AdUnitConfig carrying both units, when exactly one is set
 * it preloads a BaseAdConfig with that unit, and when neither is set it preloads nothing. The
 * three helper getters return null.
 */
package com.elrino.shortcut.internal.ads.impl

import ads.manager.AdsManagerHolder
import app.ads.NativeAdsRepo
import nativead.AdUnitConfig
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.elrino.shortcut.R
import nativead.BaseAdConfig
import ads.nativead.NativeAdHelper
import nativead.preloader
import org.koin.core.annotation.Factory
import app.prefs2.AppPrefs

@Factory
class NativeAdsRepoImpl : NativeAdsRepo {
    private val pref: AppPrefs by lazy {
        getSharedPref()
    }

    override fun preloadNativeAdsFeedback(context: Context) {
        val adsManager = AdsManagerHolder.instance
        // The preloader is shared through AdsManagerHolder, so this key check stops a second load
        // for the same screen, whichever instance of this class made the first call.
        if (adsManager.preloader.isPreloaded("PRELOAD_KEY_FEEDBACK_ADS")) {
            return
        }
        // Both flags default to false, so when neither key has been stored the method falls
        // through every branch and preloads nothing.
        val c311FeedbackAdaptive = pref.prefs.getBoolean("show_311_feedback_a_native_high", false)
        val c311FeedbackNative = pref.prefs.getBoolean("show_311_feedback_a_native", false)

        // Example: high = true and plain = true gives one AdUnitConfig with the high unit as
        // remoteAdaptive and the plain unit as remoteFull.
        if (c311FeedbackAdaptive && c311FeedbackNative) {
            adsManager.preloader.preload(
                "PRELOAD_KEY_FEEDBACK_ADS",
                context,
                AdUnitConfig(
                    remoteAdaptive = "YOUR_FEEDBACK_NATIVE_HIGH_AD_UNIT_ID",
                    adRes = R.layout.ad_native_adaptive_4xv2,
                    remoteFull = "YOUR_FEEDBACK_NATIVE_AD_UNIT_ID",
                    enable = true,
                ),
            )
        } else if (!c311FeedbackAdaptive && c311FeedbackNative) {
            // Example: high = false and plain = true gives a BaseAdConfig with only the plain
            // unit; every branch uses the same layout.
            adsManager.preloader.preload(
                "PRELOAD_KEY_FEEDBACK_ADS",
                context,
                BaseAdConfig(
                    adRes = R.layout.ad_native_adaptive_4xv2,
                    adRemote = "YOUR_FEEDBACK_NATIVE_AD_UNIT_ID",
                    enable = true,
                ),
            )
        } else if (c311FeedbackAdaptive && !c311FeedbackNative) {
            // Example: high = true and plain = false gives a BaseAdConfig with only the high unit.
            adsManager.preloader.preload(
                "PRELOAD_KEY_FEEDBACK_ADS",
                context,
                BaseAdConfig(
                    adRes = R.layout.ad_native_adaptive_4xv2,
                    adRemote = "YOUR_FEEDBACK_NATIVE_HIGH_AD_UNIT_ID",
                    enable = true,
                ),
            )
        }
    }

    /**
     * Follows the feedback method's steps, using the uninstall key and the "show_310_uninstall"
     * flags.
     */
    override fun preloadNativeAdsUnInstall(context: Context) {
        val adsManager = AdsManagerHolder.instance
        if (adsManager.preloader.isPreloaded("PRELOAD_KEY_UNINSTALL_ADS")) {
            return
        }
        val c310Adaptive = pref.prefs.getBoolean("show_310_uninstall_a_native_high", false)
        val c310Native = pref.prefs.getBoolean("show_310_uninstall_a_native", false)

        if (c310Adaptive && c310Native) {
            adsManager.preloader.preload(
                "PRELOAD_KEY_UNINSTALL_ADS",
                context,
                AdUnitConfig(
                    remoteAdaptive = "YOUR_UNINSTALL_NATIVE_HIGH_AD_UNIT_ID",
                    adRes = R.layout.ad_native_adaptive_4xv2,
                    remoteFull = "YOUR_UNINSTALL_NATIVE_AD_UNIT_ID",
                    enable = true,
                ),
            )
        } else if (!c310Adaptive && c310Native) {
            adsManager.preloader.preload(
                "PRELOAD_KEY_UNINSTALL_ADS",
                context,
                BaseAdConfig(
                    adRes = R.layout.ad_native_adaptive_4xv2,
                    adRemote = "YOUR_UNINSTALL_NATIVE_AD_UNIT_ID",
                    enable = true,
                ),
            )
        } else if (c310Adaptive && !c310Native) {
            adsManager.preloader.preload(
                "PRELOAD_KEY_UNINSTALL_ADS",
                context,
                BaseAdConfig(
                    adRes = R.layout.ad_native_adaptive_4xv2,
                    adRemote = "YOUR_UNINSTALL_NATIVE_HIGH_AD_UNIT_ID",
                    enable = true,
                ),
            )
        }
    }

    /**
     * Follows the feedback method's steps, using the thank-you key and the "show_312_thankyou"
     * flags.
     */
    override fun preloadNativeAdsThankYou(context: Context) {
        val adsManager = AdsManagerHolder.instance
        if (adsManager.preloader.isPreloaded("PRELOAD_KEY_THANKYOU_ADS")) {
            return
        }
        val c312ThankyouAdaptive = pref.prefs.getBoolean("show_312_thankyou_a_native_high", false)
        val c312ThankyouNative = pref.prefs.getBoolean("show_312_thankyou_a_native", false)

        if (c312ThankyouAdaptive && c312ThankyouNative) {
            adsManager.preloader.preload(
                "PRELOAD_KEY_THANKYOU_ADS",
                context,
                AdUnitConfig(
                    remoteAdaptive = "YOUR_THANKYOU_NATIVE_HIGH_AD_UNIT_ID",
                    adRes = R.layout.ad_native_adaptive_4xv2,
                    remoteFull = "YOUR_THANKYOU_NATIVE_AD_UNIT_ID",
                    enable = true,
                ),
            )
        } else if (!c312ThankyouAdaptive && c312ThankyouNative) {
            adsManager.preloader.preload(
                "PRELOAD_KEY_THANKYOU_ADS",
                context,
                BaseAdConfig(
                    adRes = R.layout.ad_native_adaptive_4xv2,
                    adRemote = "YOUR_THANKYOU_NATIVE_AD_UNIT_ID",
                    enable = true,
                ),
            )
        } else if (c312ThankyouAdaptive && !c312ThankyouNative) {
            adsManager.preloader.preload(
                "PRELOAD_KEY_THANKYOU_ADS",
                context,
                BaseAdConfig(
                    adRes = R.layout.ad_native_adaptive_4xv2,
                    adRemote = "YOUR_THANKYOU_NATIVE_HIGH_AD_UNIT_ID",
                    enable = true,
                ),
            )
        }
    }

    /**
     * Returns null for any arguments, so callers must handle a null helper; the same holds for the
     * uninstall and thank-you getters below.
     */
    override fun nativeAdHelperFeedback(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ): NativeAdHelper? {
        return null
    }

    override fun nativeAdHelperUnInstall(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ): NativeAdHelper? {
        return null
    }

    override fun nativeAdHelperThankYou(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ): NativeAdHelper? {
        return null
    }

    companion object {
        /**
         * Throws IllegalStateException on first access of pref if AppPrefs.instance has not been
         * set yet.
         */
        private fun getSharedPref(): AppPrefs = AppPrefs.instance ?: throw IllegalStateException("SharedPref not initialized!")
    }
}
