package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

/**
 * The premium art request: the plain AiArtRequest's keys, with the seed sent as text (the
 * premium repository passes seed.toString()).
 */
data class AiArtPremiumRequest(
    @SerializedName("file") val image: String,
    @SerializedName("style") val style: String? = null,
    @SerializedName("styleId") val styleId: String? = null,
    @SerializedName("positivePrompt") val positivePrompt: String? = null,
    @SerializedName("negativePrompt") val negativePrompt: String? = null,
    @SerializedName("imageSize") val imageSize: Int? = null,
    @SerializedName("fixHeight") val fixHeight: Int? = null,
    @SerializedName("fixWidth") val fixWidth: Int? = null,
    @SerializedName("fixWidthAndHeight") val fixWithAndHeight: Boolean? = null,
    @SerializedName("useControlnet") val useControlnet: Boolean? = null,
    @SerializedName("applyPulid") val applyPulid: Boolean? = null,
    @SerializedName("seed") val seed: String? = null,
    @SerializedName("fastMode") val fastMode: Boolean? = null,
)
