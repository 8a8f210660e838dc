/*
 * Gson maps prompt settings into this record; since every parameter has a default, a missing key
 * keeps its default empty string instead of becoming null.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as JsonField

data class StyleConfigResponse(
    @field:JsonField("negativePrompt")
    val negativePrompt: String = "",
    @field:JsonField("positivePrompt")
    val positivePrompt: String = "",
    @field:JsonField("style")
    val style: String = ""
)
