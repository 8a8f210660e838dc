/*
 * Holds the benefit title's text, colour and font parsed from paywall JSON, and resolves its text
 * colour against the given design system.
 */
package com.velririo.billing.model

import holder.AppHolder

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonField

import util.FittingState
import ext.orDefault

@Keep
data class BenefitTitle(
    @JsonField("benefit_title_content") val benefitTitleContent: String?,
    @JsonField("benefit_title_color") val benefitTitleColor: String?,
    @JsonField("benefit_title_font") val benefitTitleFont: String?
) {



    /**
     * Uses the global config's title colour as the default for this colour; if the config has
     * none, the default is text_primary_light.
     */
    fun getTextColor(designSystem: VslPayWallSystem) =
        AppHolder.payWallConfig?.benefitTitle?.benefitTitleColor?.let {  FittingState.resolveColor(benefitTitleColor.orDefault(it), designSystem)}
            ?: FittingState.resolveColor(benefitTitleColor.orDefault("text_primary_light"), designSystem)

}
