package com.velririo.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The paywall's design system (res/raw/paywall_design_system.json): the default background and
 * overlay colours, and the named colours (e.g. "text_primary_light") that the models resolve.
 */
@Keep
data class VslPayWallSystem(
    @SerializedName("background_color") val backgroundColor: BackgroundColor?,
    @SerializedName("background_overlay") val backgroundOverlay: BackgroundOverlay?,
    @SerializedName("colors") val colors: Map<String, String>?,
)
