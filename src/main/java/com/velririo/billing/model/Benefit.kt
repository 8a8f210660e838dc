/*
 * Holds the benefit texts, colour and font parsed from paywall JSON, and resolves the text colour
 * against the given design system.
 */
package com.velririo.billing.model

import holder.AppHolder

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonField

import util.FittingState
import ext.orDefault

@Keep
data class Benefit(
    @JsonField("benefit_content") val benefitContent: List<String>?,
    @JsonField("benefit_color") val benefitColor: String?,
    @JsonField("benefit_font") val benefitFont: String?
) {



    /**
     * Uses the global config's benefit colour as the default for this colour; if the config has
     * none, the default is text_primary_light.
     */
    fun getTextColor(designSystem: VslPayWallSystem) =
        AppHolder.payWallConfig?.benefit?.benefitColor?.let { FittingState.resolveColor(benefitColor.orDefault(it), designSystem) }
            ?: FittingState.resolveColor(benefitColor.orDefault("text_primary_light"), designSystem)

}
