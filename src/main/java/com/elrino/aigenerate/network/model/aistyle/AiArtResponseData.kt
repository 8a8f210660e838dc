/*
 * Holds the path and url values read from the response's data object.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

data class AiArtResponseData(
    @SerializedName("path")
    val path: String? = "",
    @SerializedName("url")
    val url: String = "",
)
