/*
 * Process-wide holder for startup state: the template config, the splash route listener and the
 * callback for the main flow. The config comes from a lazy built with LazyValueFactory(4), and the
 * app scope from one built with 3. Every config getter goes through getVslConfig. The config
 * property instead reads vsl, which is set from outside. initialize ends the startup phase: it
 * logs the ad unit ids when ads are on, clears the onboarding flag and shared state, cancels the
 * app scope and calls the callback.
 */
package app.config8

import app.ads6.AdManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import callbacks.StartCallback
import com.google.android.gms.internal.ads.vc_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import logging.AppLogger
import regex.RegexHolder
import settings.SettingsProvider
import startup.LazyValueFactory

object AppStartManager : AppLogger() {
    var initialized: Boolean = false

    val configLazy = lazy(LazyValueFactory(3))
    val vslConfigLazy = lazy(LazyValueFactory(4))

    /** The template config that the app hands in before the splash starts. */
    var vsl: VslTemplate4Config? = null
    @get:JvmName("configOrNull")
    val config: VslTemplate4Config? get() = vsl
    val isInitialized: Boolean get() = initialized

    /** The splash's route handler and the main flow that initialize hands on to. */
    var listener: ((String) -> Unit)? = null
    var callback: Any? = null

    /** Outlives the screens; initialize cancels it. */
    val appScope: CoroutineScope get() = configLazy.value as CoroutineScope

    @get:JvmName("instance")
    val instance: AppStartManager get() = this
    fun getInstance(): AppStartManager = this
    fun get(): AppStartManager = this

    /**
     * These three, like the splash and ad getters below, all resolve the same lazy config;
     * getAdConfig returns its languageConfig.
     */
    fun getConfig(): VslTemplate4Config = getVslConfig()
    fun requireConfig(): VslTemplate4Config = getVslConfig()
    fun settings(): VslTemplate4Config = getVslConfig()
    fun getSplashConfig() = getVslConfig().splashConfig
    fun getAdConfig() = getVslConfig().languageConfig

    /** The first-open flow is done: hand on to the main flow. */
    fun openMain(activity: Activity, extras: Bundle?) = initialize(activity, extras)

    /** Goes on with the splash's route after a screen that stood in between. */
    fun openNextScreen(activity: Activity, extras: Bundle?) {
        // invoke returns Unit, never null, so a set listener receives "" and initialize is
        // skipped; initialize runs only while listener is null.
        listener?.invoke("") ?: initialize(activity, extras)
    }

    fun getVslConfig(): VslTemplate4Config {
        // The first access runs the factory; later accesses reuse the same value.
        return vslConfigLazy.value as VslTemplate4Config
    }

    fun initialize(context: Context, bundle: Bundle?) {
        val adManager = AdManager.getInstance()

        // The logging happens only with ads enabled, and each line reads the config again through
        // getVslConfig.
        if (adManager.isEnabled) {
            log("Banner splash: ${getVslConfig().splashConfig.banner}")
            log("Inter splash: ${getVslConfig().splashConfig.interstitialAd}")

            log("Native splash: ${getVslConfig().splashConfig.nativeAdConfig.adUnitIds}")
            log("Native splash full screen: ${getVslConfig().splashConfig.nativeAdFullScreenConfig.adUnitIds}")
            log("LFO1: ${getVslConfig().languageConfig.nativeAd1.adUnitIds}")
            log("LFO2: ${getVslConfig().languageConfig.nativeAd2.adUnitIds}")

            log("OB1: ${getVslConfig().onboardingConfig.onboarding1.nativeAd.adUnitIds}")
            log("OB2: ${getVslConfig().onboardingConfig.onboarding2.nativeAd.adUnitIds}")
            log("OB4: ${getVslConfig().onboardingConfig.onboarding4.nativeAd.adUnitIds}")
        }

        // apply saves false for the onboarding key in the background rather than waiting for the
        // write.
        SettingsProvider.getInstance().getPreferences().edit().putBoolean("ARG_KEY_SHOW_ONBOARDING", false).apply()
        RegexHolder.pattern = null
        (configLazy.value as CoroutineScope).cancel(null)
        vc_2.f().c = true
        (callback as StartCallback?)?.invoke(context, bundle)
    }
}
