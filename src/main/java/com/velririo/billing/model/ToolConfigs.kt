package com.velririo.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A tool of the tools screen, from the remote config: shown only when [isFeature] is set, and
 * [toolDirection] names where a click leads.
 */
@Keep
data class VslToolConfig(
    @SerializedName("is_feature") val isFeature: Boolean?,
    @SerializedName("tool_direction") val toolDirection: String?,
)

/** The banner of the tools screen, from the remote config: like [VslToolConfig], led by [bannerDirection]. */
@Keep
data class VslBannerToolConfig(
    @SerializedName("is_feature") val isFeature: Boolean?,
    @SerializedName("banner_direction") val bannerDirection: String?,
)
