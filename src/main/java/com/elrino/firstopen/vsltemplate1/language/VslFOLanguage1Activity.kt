/*
 * Builds the preload config for the first language screen and wires that screen's next steps.
 * createPreloadConfig takes one or all language ad unit ids, as the all-ad-units flag decides, and
 * pairs them with the stored layout type and the adjust-position flag. onCreate starts observing
 * the screen, launches the onboarding flow here only when the second language screen is off, and
 * may start onboarding native preloads. With the second screen on, onLanguageSelected moves there
 * instead.
 */
package com.elrino.firstopen.vsltemplate1.language

import ads.AdUnitId
import ads.LanguageFlowHelper
import analytics.AnalyticsHolder
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.measurement.u1_2
import kotlinx.coroutines.launch
import languagemodel.LanguageModel
import languagescreen.BaseLanguageActivity
import languagescreen.launchObFlowFromLanguage
import languagescreen.observeLanguageScreen
import layouttype.LanguageFlowType
import nativepreload.PreloadCache
import preload.PreloadConfig
import preloadkey.PreloadKeys
import remoteconfig.EnableLfo2Key
import remoteconfig.LanguageFlowStep
import remoteconfig.Lfo1AdjustPositionKey
import remoteconfig.Lfo1AllAdUnitsKey
import remoteconfig.PreloadObFullScreenNativeKey
import remoteconfig.PreloadObNativeKey
import remoteconfig.languageFlowFlags
import sdk.ConfigHolder

class VslFOLanguage1Activity : BaseLanguageActivity(0) {

    override fun createPreloadConfig(): PreloadConfig {
        val settings = ConfigHolder.get().language.settings
        val useAll = languageFlowFlags.check(Lfo1AllAdUnitsKey)
        val adUnitIdList = mutableListOf<String>()
        if (useAll) {
            // With the all-ad-units flag on, every configured id is kept, in list order.
            adUnitIdList.addAll(settings.list.toTypedArray())
        } else {
            // Only the first entry is used here, so the list needs at least one id or this
            // throws IndexOutOfBoundsException.
            adUnitIdList.add(settings.list[0])
        }
        // Only the all-ids branch can reach this, when the settings list is empty.
        if (adUnitIdList.isEmpty()) {
            throw Throwable("No ad unit id provided")
        }
        // Sizes 2 and 3 map to the double and triple forms. Any other size keeps only the first
        // id, so four ids give AdUnitIdSingle(first id).
        val adUnitId = when (adUnitIdList.size) {
            2 -> AdUnitId.AdUnitIdDouble(adUnitIdList[0], adUnitIdList[1])
            3 -> AdUnitId.AdUnitIdTriple(adUnitIdList[0], adUnitIdList[1], adUnitIdList[2])
            else -> AdUnitId.AdUnitIdSingle(adUnitIdList[0])
        }

        // Stored layout type, falling back to the key's default when missing, blank, unknown or unreadable
        val defaultFlowStep = LanguageFlowStep
        // An exception while reading, or a stored value that matches no LanguageFlowType value
        // (say "xyz"), yields null, which falls back to the default type.
        val selectedFlow = runCatching {
            val persistedKey = languageFlowFlags.preferences().getString(
                defaultFlowStep.key,
                defaultFlowStep.defaultValue.value,
            )
                ?.takeIf { it.isNotBlank() }
                ?: defaultFlowStep.defaultValue.value
            LanguageFlowType.values().firstOrNull { it.value == persistedKey }
        }.getOrNull() ?: defaultFlowStep.defaultValue
        return PreloadConfig(
            adUnitId,
            settings.indexOf(selectedFlow),
            null,
            true,
            "PRELOAD_KEY_NATIVE_LFO1",
            languageFlowFlags.check(Lfo1AdjustPositionKey),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels both coroutines when the activity is destroyed.
        lifecycleScope.launch {
            observeLanguageScreen(this@VslFOLanguage1Activity)
        }
        // The onboarding flow is started from here only when the second language screen is
        // disabled.
        if (!languageFlowFlags.check(EnableLfo2Key)) {
            lifecycleScope.launch {
                launchObFlowFromLanguage(this@VslFOLanguage1Activity)
            }
        }
        if (languageFlowFlags.check(PreloadObNativeKey)) {
            // This reads the first onboarding entry, so the onboarding list must hold at least one
            // entry or this throws IndexOutOfBoundsException.
            val settings = ConfigHolder.get().onboarding.list[0].settings
            // With no ad unit ids, a null config is passed on to LanguageFlowHelper.launch.
            val preloadConfig: PreloadConfig? = if (settings.list.isNotEmpty()) {
                u1_2.k(0, PreloadKeys.build(0), settings.list)
            } else {
                null
            }
            LanguageFlowHelper.launch(PreloadCache.instance(), this, preloadConfig)
        }
        if (languageFlowFlags.check(PreloadObFullScreenNativeKey)) {
            LanguageFlowHelper.launch(
                PreloadCache.instance(),
                this,
                u1_2.l("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"),
            )
        }
    }

    /**
     * When the second screen is disabled, nothing happens here, because onCreate already launched
     * the onboarding flow.
     */
    override fun onLanguageSelected(language: LanguageModel) {
        if (languageFlowFlags.check(EnableLfo2Key)) {
            AnalyticsHolder.firebaseAnalytics?.a(null, "complete_lfo1")
            startActivity(VslFOLanguage2Activity::class.java)
        }
    }

    override fun onFlowComplete() {
        // Both calls are skipped when firebaseAnalytics is null.
        AnalyticsHolder.firebaseAnalytics?.a(null, "complete_lfo1")
        AnalyticsHolder.firebaseAnalytics?.a(null, "complete_lfo_flow")
    }
}
