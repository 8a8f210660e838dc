/*
 * Checks the paywall models' colour fallback chain. The fallbacks read two globals,
 * AppGlobals.payWallSystem and AppHolder.payWallConfig; reset clears both after each test so a
 * config set in one test cannot change the next one's results.
 */
package com.velririo.billing.model

import common.AppGlobals
import holder.AppHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The colour fallbacks the paywall models state: own colour, then the global config / design system, then the default. */
class PayWallColorsTest {
    /**
     * Background, overlay and a map of named colours; "text_primary_light" and "accent" are the
     * names the benefit tests resolve.
     */
    private val system = VslPayWallSystem(
        BackgroundColor("#445566"), BackgroundOverlay("#22000000"), mapOf("text_primary_light" to "#1A1A1A", "accent" to "#FF0000")
    )

    @After
    fun reset() {
        AppGlobals.payWallSystem = null
        AppHolder.payWallConfig = null
    }

    @Test
    fun backgroundsUseTheirOwnColourThenTheDesignSystemsThenBlack() {
        // No own colour and no design system set: black.
        assertEquals("#000000", BackgroundColor(null).bgColor1)
        assertEquals("#000000", BackgroundOverlay(null).backgroundOl1)
        AppGlobals.payWallSystem = system
        assertEquals("#445566", BackgroundColor(null).bgColor1)
        assertEquals("#22000000", BackgroundOverlay(null).backgroundOl1)
        assertEquals("#112233", BackgroundColor("#112233").bgColor1)
    }

    @Test
    fun benefitTextUsesItsOwnColourThenTheConfigsThenTextPrimaryLight() {
        val plain = Benefit(listOf("No ads"), null, null)
        assertEquals("#1A1A1A", plain.getTextColor(system))
        // The config's Benefit colour #ABCDEF now wins over the system's text_primary_light for a
        // benefit that has none of its own.
        AppHolder.payWallConfig = VslPayWallConfig(null, null, BenefitTitle("Go", "accent", null), Benefit(null, "#ABCDEF", null))
        assertEquals("#ABCDEF", plain.getTextColor(system))
        assertEquals("#010203", Benefit(null, "#010203", null).getTextColor(system))
        // A design-system name is resolved against the system's colours.
        assertEquals("#FF0000", BenefitTitle("Go", null, null).getTextColor(system))
    }
}
