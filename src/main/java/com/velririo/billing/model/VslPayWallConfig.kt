package com.velririo.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The paywall's content (res/raw/paywall_config.json, read by the paywall view model): its
 * colours, the benefit title and the benefits. Each part falls back to the design system
 * ([VslPayWallSystem]) where it leaves a colour out. [packages] are the plans that the paywall sells.
 */
@Keep
data class VslPayWallConfig(
    @SerializedName("background_color") val backgroundColor: BackgroundColor?,
    @SerializedName("background_overlay") val backgroundOverlay: BackgroundOverlay?,
    @SerializedName("benefit_title") val benefitTitle: BenefitTitle?,
    @SerializedName("benefit") val benefit: Benefit?,
    @SerializedName("package") val packages: PackageItems? = null,
)
