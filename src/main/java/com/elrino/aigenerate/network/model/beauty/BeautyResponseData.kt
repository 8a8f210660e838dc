/*
 * Result fields read from the "path" and "url" JSON keys.
 */
package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName

data class BeautyResponseData(
    @SerializedName("path") val path: String? = "",
    @SerializedName("url") val url: String = ""
)
