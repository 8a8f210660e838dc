package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only `file` is required. Every other option defaults to null, so callers set just the options
 * they need. Each quoted name is the key used for that field.
 */
data class AiArtRequest(
    @b_2("file")
    val file: String,
    @b_2("style")
    val style: String? = null,
    @b_2("styleId")
    val styleId: String? = null,
    @b_2("positivePrompt")
    val positivePrompt: String? = null,
    @b_2("negativePrompt")
    val negativePrompt: String? = null,
    @b_2("imageSize")
    val imageSize: Int? = null,
    @b_2("fixHeight")
    val fixHeight: Int? = null,
    @b_2("fixWidth")
    val fixWidth: Int? = null,
    @b_2("fixWidthAndHeight")
    val fixWidthAndHeight: Boolean? = null,
    @b_2("useControlnet")
    val useControlnet: Boolean? = null,
    @b_2("applyPulid")
    val applyPulid: Boolean? = null,
    @b_2("seed")
    val seed: Int? = null,
    @b_2("fastMode")
    val fastMode: Boolean? = null,
)
