/*
 * Options for a text-to-image request: a required positive prompt plus optional style, negative
 * prompt, size and seed.
 */
package com.elrino.aigenerate.network.model.texttoimage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Kotlin callers get 512 by 512 and seed 1 unless given; null fields are left out, as Gson skips
 * nulls by default.
 */
@Keep
data class TextToImageOptions(
    @field:JsonField("positivePrompt") val positivePrompt: String,
    @field:JsonField("styleId") val styleId: String? = null,
    @field:JsonField("negativePrompt") val negativePrompt: String? = null,
    @field:JsonField("width") val width: Int = 512,
    @field:JsonField("height") val height: Int = 512,
    @field:JsonField("seed") val seed: Int? = 1,
)
