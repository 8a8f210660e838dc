/*
 * Produces whatever the language screen needs at a given step: the list adapter, a native ad view,
 * or the end of the flow. Step 1 picks one preload request and turns it into an ad view, or yields
 * null. State 0 uses the LFO1 keys and the first four settings checks; any other state uses the
 * LFO2 keys and the other four. Other steps log completion events and save the selection to
 * preferences. They then open onboarding or start the app, and finish the host.
 */
package onboarding3

import ads.load.NativeLayoutMediation
import ads.manager.AdsManagerHolder as AdsManager
import ads.manager.PreloadCache
import ads.remoteconfig.SettingsStore
import analytics2.AnalyticsHolder as AnalyticsRegistry
import androidx.core.os.bundleOf
import android.content.Intent
import app.ads7.AdUnitId
import app.ads7.DoubleAdUnitId
import ads.nativead.NativeAdHelper as AppHelpers
import android.os.Bundle
import app.config8.AppStartManager
import app.language.LanguageActivity
import ads.nativead.NativeAdOption as AdOption
import settings.SettingsProvider
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import preload.NativePreloader
import preload.PreloadRequest
import ui.language.LanguageAdapter

// The store's checks and the configured-key lookup under the names read below.
private val SettingsStore.isInterstitialEnabled get() = isInterstitialEnabled()
private val SettingsStore.isBannerEnabled get() = isBannerEnabled()
private val SettingsStore.isRewardedEnabled get() = isRewardedEnabled()
private val SettingsStore.isNativeAdEnabled get() = isNativeAdEnabled()
private val SettingsStore.isSplashEnabled get() = isSplashEnabled()
private val SettingsStore.isExitEnabled get() = isExitEnabled()
private val SettingsStore.isAdaptiveBannerEnabled get() = isAdaptiveBannerEnabled()
private val SettingsStore.isAppOpenEnabled get() = isAppOpenEnabled()
private val SettingsStore.displaySetting get() = getDisplaySetting()
/**
 * Looks up the cache through getInstance each time it is read, so every hasKey call below goes
 * through it.
 */
private val AdsManager.config: PreloadCache get() = getInstance()
/** A load for the key has been started (running or done). */
private fun PreloadCache.hasKey(key: String) = getEntry(key) != null

/**
 * Callers invoke it like a function and must cast the result, because its type depends on step.
 */
class OnboardingStep(val host: LanguageActivity, val step: Int) : () -> Any? {
    // 0 builds the language adapter, 1 builds the native ad helper, anything else completes the flow
    override operator fun invoke(): Any? {
        val adsManager = AdsManager
        return when(step) {
            // The flag is true for every state but 1, so state 0 gives true and state 1 gives
            // false.
            0 -> LanguageAdapter(host.state != 1)
            1 -> run {
                // Only state 0 takes the LFO1 path; every other state, not just 1, falls through
                // to LFO2.
                val preloadRequest = if (host.state == 0) {
                    val settings: SettingsStore = SettingsStore
                    // With all four checks off there is no request, so step 1 returns null and no
                    // ad view is built.
                    if (!settings.isInterstitialEnabled && !settings.isBannerEnabled && !settings.isRewardedEnabled && !settings.isNativeAdEnabled) null else {
                        NativePreloader.run {
                            when {
                                // Keys with ready ads are tried before keys whose load has only
                                // started. If FLOOR has just a cache entry but FLOOR_1 has
                                // preloaded ads, the FLOOR_1 request wins.
                                hasPreloadedAds("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> lfo1FloorRequest()
                                hasPreloadedAds("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> lfo1Floor1Request()
                                hasPreloadedAds("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> lfo1Floor2Request()
                                adsManager.config.hasKey("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> lfo1FloorRequest()
                                adsManager.config.hasKey("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> lfo1Floor1Request()
                                adsManager.config.hasKey("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> lfo1Floor2Request()
                                else -> null
                            }
                        }.let { request ->
                            val allPriceRequest = NativePreloader.lfo1AllPriceRequest()
                            // The all-price id is always read, either as the whole id when nothing
                            // matched or as the second id of a pair.
                            val allPriceAdUnitId = allPriceRequest.adUnitId
                            val adUnitId = if (request == null) {
                                if (!settings.isInterstitialEnabled && !settings.isBannerEnabled && !settings.isRewardedEnabled) {
                                    allPriceAdUnitId
                                } else {
                                    // The casts throw ClassCastException if either request's id is
                                    // not an AdUnitId.
                                    DoubleAdUnitId(
                                        (NativePreloader.lfo1FloorRequest().adUnitId as AdUnitId).id,
                                        (allPriceAdUnitId as AdUnitId).id
                                    )
                                }
                            } else if (settings.isNativeAdEnabled) {
                                // With native enabled, a matched request is paired with the
                                // all-price id; otherwise its id is used unchanged.
                                DoubleAdUnitId(
                                    (request.adUnitId as AdUnitId).id,
                                    (allPriceAdUnitId as AdUnitId).id
                                )
                            } else {
                                request.adUnitId
                            }
                            // When nothing matched, the layout and key come from the all-price
                            // request and its named key. The last argument is true on this path,
                            // because reaching it required one of the four checks.
                            PreloadRequest(adUnitId, request?.layoutId ?: allPriceRequest.layoutId, request?.key ?: "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE", settings.isInterstitialEnabled || settings.isBannerEnabled || settings.isRewardedEnabled || settings.isNativeAdEnabled)
                        }
                    }
                } else {
                    val settings: SettingsStore = SettingsStore
                    // Mirrors the LFO1 branch, using the splash, exit, adaptive-banner and
                    // app-open checks instead.
                    if (!settings.isSplashEnabled && !settings.isExitEnabled && !settings.isAdaptiveBannerEnabled && !settings.isAppOpenEnabled) null else {
                        NativePreloader.run {
                            when {
                                hasPreloadedAds("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> lfo2FloorRequest()
                                hasPreloadedAds("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> lfo2Floor1Request()
                                hasPreloadedAds("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> lfo2Floor2Request()
                                adsManager.config.hasKey("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> lfo2FloorRequest()
                                adsManager.config.hasKey("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> lfo2Floor1Request()
                                adsManager.config.hasKey("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> lfo2Floor2Request()
                                else -> null
                            }
                        }.let { request ->
                            val allPriceRequest = NativePreloader.lfo2AllPriceRequest()
                            val allPriceAdUnitId = allPriceRequest.adUnitId
                            val adUnitId = if (request == null) {
                                // Only app open is enabled here, so the all-price id stands alone.
                                if (!settings.isSplashEnabled && !settings.isExitEnabled && !settings.isAdaptiveBannerEnabled) {
                                    allPriceAdUnitId
                                } else {
                                    // The first enabled check picks the index: splash gives 0,
                                    // exit gives 1, adaptive banner gives 2. With splash off and
                                    // exit on, nativeAdIds[1] is used, so the list needs at least
                                    // that many entries.
                                    val nativeAdConfig = AppStartManager.instance.settings().languageConfig.nativeAd2
                                    val secondaryId = if (settings.isSplashEnabled) nativeAdConfig.nativeAdIds[0]
                                    else if (settings.isExitEnabled) nativeAdConfig.nativeAdIds[1]
                                    else if (settings.isAdaptiveBannerEnabled) nativeAdConfig.nativeAdIds[2]
                                    else null
                                    val secondPrimaryId = AdUnitId(
                                        secondaryId ?: if (settings.isSplashEnabled) nativeAdConfig.nativeAdIds[0] else {
                                            nativeAdConfig.nativeAdIds[0]
                                        }
                                    )
                                    nativeAdConfig.resolveLayoutId(settings.displaySetting)
                                    DoubleAdUnitId(secondPrimaryId.id, (allPriceAdUnitId as AdUnitId).id)
                                }
                            } else if (settings.isAppOpenEnabled) {
                                // With app open enabled, a matched request is paired with the
                                // all-price id; otherwise its id is used unchanged.
                                DoubleAdUnitId(
                                    (request.adUnitId as AdUnitId).id,
                                    (allPriceAdUnitId as AdUnitId).id
                                )
                            } else {
                                request.adUnitId
                            }
                            PreloadRequest(adUnitId, request?.layoutId ?: allPriceRequest.layoutId, request?.key ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE", settings.isSplashEnabled || settings.isExitEnabled || settings.isAdaptiveBannerEnabled || settings.isAppOpenEnabled)
                        }
                    }
                }
                // A null request gives a null result from step 1.
                val naw = preloadRequest?.let { request ->
                    val naw = AppHelpers.createNativeAdConfig(request.adUnitId, request.flag, request.layoutId).also {
                        request.layoutMediationId?.let { id ->
                            it.layoutMediation = listOf(NativeLayoutMediation(id))
                        }
                    }
                    // The view is set up with the request's key and show flag before its option is
                    // assigned.
                    AppHelpers.createNativeAdView(host, host, naw).also {
                        it.configure(request.key, request.canShow)
                        it.option = AdOption(1, false, false)
                    }
                }
                naw
            }
            else -> {
                // The events differ by state, LFO1 for 0 and LFO2 otherwise. Both send
                // complete_lfo_flow plus an engagement time measured from host creation: created
                // at 1000 and finished at 46000 gives 45000 ms.
                if (host.state == 0) {
                    AnalyticsRegistry.firebaseAnalytics?.logEvent("complete_lfo1", null)
                    AnalyticsRegistry.firebaseAnalytics?.logEvent("complete_lfo_flow", null)
                    val bundle = bundleOf("engagement_time" to System.currentTimeMillis() - host.createdAtMillis)
                    AnalyticsRegistry.firebaseAnalytics?.logEvent("lfo1_complete", bundle)
                } else {
                    AnalyticsRegistry.firebaseAnalytics?.logEvent("complete_lfo2", null)
                    AnalyticsRegistry.firebaseAnalytics?.logEvent("complete_lfo_flow", null)
                    val bundle = bundleOf("engagement_time" to System.currentTimeMillis() - host.createdAtMillis)
                    AnalyticsRegistry.firebaseAnalytics?.logEvent("lfo2_complete", bundle)
                }
                val settingsProviderHolder = SettingsProvider
                // Records that the language flow was shown, then saves the chosen code under its
                // own key.
                settingsProviderHolder.settingsProvider().preferences().edit().putBoolean("ARG_KEY_SHOW_LFO", true).apply()
                settingsProviderHolder.settingsProvider().also {
                    // Throws if selectionFlow does not hold a LanguageUiState or if no language is
                    // selected.
                    val code = (host.selectionFlow.value as LanguageUiState).selectedLanguage!!.code
                    it.preferences().edit().putString("ARG_KEY_SELECTED_LANGUAGE", code).apply()
                }
                // On first launch the onboarding screen opens. Otherwise the app starts with the
                // host's extras, or a new Bundle if there are none, plus the saved code,
                // defaulting to "en".
                if (settingsProviderHolder.settingsProvider().isFirstLaunch()) {
                    host.startActivity(Intent(host, VslTemplate4OnboardingActivity::class.java))
                } else {
                    AppStartManager.instance.initialize(host, (host.intent.extras ?: Bundle()).apply {
                        putString("ARG_KEY_SELECTED_LANGUAGE_CODE", settingsProviderHolder.settingsProvider().preferences().getString("ARG_KEY_SELECTED_LANGUAGE", "en") ?: "en")
                    })
                }
                // The host closes on both paths, after the next screen is launched.
                host.finish()
            }
        }
    }
}
