/*
 * Builds the preload config for the second language screen, or returns null when none of its four
 * native flags is on. A source config is chosen from three keys in a fixed order, first among
 * PreloadKeys and then in PreloadCache. The ad unit, price key and flow come from that source,
 * with b_2.n() as the fallback. The dual-ad-unit flag joins the source and fallback ids into one
 * double ad unit.
 */
package com.elrino.firstopen.vsltemplate1.language

import ads.AdUnitId
import analytics.AnalyticsHolder
import com.facebook.applinks.b_2
import languagescreen.BaseLanguageActivity
import nativepreload.PreloadCache
import preload.PreloadConfig
import preloadkey.PreloadKeys
import remoteconfig.Lfo2DualAdUnitKey
import remoteconfig.Lfo2NativeAltKey
import remoteconfig.Lfo2NativeExtraKey
import remoteconfig.Lfo2NativeKey
import remoteconfig.languageFlowFlags

class VslFOLanguage2Activity : BaseLanguageActivity(0) {
    override fun createPreloadConfig(): PreloadConfig? {
        val preloadConfig: PreloadConfig?
        if (languageFlowFlags.check(Lfo2NativeKey)
            || languageFlowFlags.check(Lfo2NativeAltKey)
            || languageFlowFlags.check(Lfo2NativeExtraKey)
            || languageFlowFlags.check(Lfo2DualAdUnitKey)
        ) {
            // The keys are tried in this order, and the first match wins, so the plain 2FLOOR key
            // takes priority over _1, and _1 over _2.
            if (PreloadKeys.has("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")) {
                preloadConfig = b_2.k()
            } else if (PreloadKeys.has("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")) {
                preloadConfig = b_2.l()
            } else if (PreloadKeys.has("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")) {
                preloadConfig = b_2.m()
            } else {
                // PreloadCache is consulted only when PreloadKeys holds none of the three keys.
                // The same priority applies there.
                preloadConfig = if (PreloadCache.instance().has(
                        "PRELOAD_KEY_NATIVE_LFO2_2FLOOR"
                    )
                ) {
                    b_2.k()
                } else if (PreloadCache.instance().has(
                        "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
                    )
                ) {
                    b_2.l()
                } else {
                    if (PreloadCache.instance().has(
                            "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2"
                        )
                    ) {
                        b_2.m()
                    } else {
                        null
                    }
                }
            }
            // The fallback is built on every call, even when a source config was found.
            val fallback = b_2.n()
            val adUnitFallback = fallback.adUnit
            var adUnit: AdUnitId = adUnitFallback
            if (preloadConfig != null) {
                val useTwoAdUnits = languageFlowFlags.check(Lfo2DualAdUnitKey)
                if (useTwoAdUnits) {
                    // Both ad units must be AdUnitIdSingle, or the casts throw ClassCastException.
                    // The source id comes first and the fallback id second.
                    adUnit = AdUnitId.AdUnitIdDouble(
                        (preloadConfig.adUnit as AdUnitId.AdUnitIdSingle).value,
                        (adUnitFallback as AdUnitId.AdUnitIdSingle).value
                    )
                } else {
                    adUnit = preloadConfig.adUnit
                }
            } else if (languageFlowFlags.check(Lfo2NativeKey)
                || languageFlowFlags.check(Lfo2NativeAltKey)
                || languageFlowFlags.check(Lfo2NativeExtraKey)
            ) {
                // With no source config, the three native flags still pair the b_2.k() id with the
                // fallback id. If only the dual flag is on, the fallback ad unit stays as is.
                adUnit = AdUnitId.AdUnitIdDouble(
                    (b_2.k().adUnit as AdUnitId.AdUnitIdSingle).value,
                    (adUnitFallback as AdUnitId.AdUnitIdSingle).value
                )
            }
            // With no source config, the price key defaults to the shared LFO2 price key, and the
            // flow comes from the fallback.
            val address = preloadConfig?.price ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE"
            val flow = preloadConfig?.flow ?: fallback.flow
            // This evaluates the same four flags as the entry condition above.
            val isAdjustPosition = languageFlowFlags.check(Lfo2NativeKey) ||
                    languageFlowFlags.check(Lfo2NativeAltKey) ||
                    languageFlowFlags.check(Lfo2NativeExtraKey) ||
                    languageFlowFlags.check(Lfo2DualAdUnitKey)
            return PreloadConfig(
                adUnit,
                flow,
                address,
                isAdjustPosition
            )
        }
        // Reached only when all four flags are off.
        preloadConfig = null
        return preloadConfig
    }

    override fun onFlowComplete() {
        AnalyticsHolder.firebaseAnalytics?.a(null, "complete_lfo2")
        AnalyticsHolder.firebaseAnalytics?.a(null, "complete_lfo_flow")
    }
}
