/*
 * Holds a result's url and path strings; either may be null.
 */
package com.elrino.aigenerate.network.model.texttoimage

import com.google.gson.annotations.SerializedName as JsonField

data class TextToImageData(
    @field:JsonField("url") val url: String?,
    @field:JsonField("path") val path: String?,
)
