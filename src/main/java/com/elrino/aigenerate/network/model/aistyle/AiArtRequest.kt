/*
 * Describes the JSON body of an AI art request; @SerializedName ties each property to its JSON
 * key, so renaming a Kotlin property does not change what is sent.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

/**
 * Only file is required; every other field defaults to null, and default Gson settings leave null
 * fields out of the JSON.
 */
data class AiArtRequest(
    @SerializedName("file")
    val file: String,
    @SerializedName("style")
    val style: String? = null,
    @SerializedName("styleId")
    val styleId: String? = null,
    @SerializedName("positivePrompt")
    val positivePrompt: String? = null,
    @SerializedName("negativePrompt")
    val negativePrompt: String? = null,
    @SerializedName("imageSize")
    val imageSize: Int? = null,
    @SerializedName("fixHeight")
    val fixHeight: Int? = null,
    @SerializedName("fixWidth")
    val fixWidth: Int? = null,
    @SerializedName("fixWidthAndHeight")
    val fixWidthAndHeight: Boolean? = null,
    @SerializedName("useControlnet")
    val useControlnet: Boolean? = null,
    @SerializedName("applyPulid")
    val applyPulid: Boolean? = null,
    @SerializedName("seed")
    val seed: Int? = null,
    @SerializedName("fastMode")
    val fastMode: Boolean? = null,
)
