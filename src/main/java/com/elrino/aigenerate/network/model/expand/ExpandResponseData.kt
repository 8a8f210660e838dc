/*
 * Payload of that response, holding path and url strings.
 */
package com.elrino.aigenerate.network.model.expand

import com.google.gson.annotations.SerializedName

/**
 * Only path is nullable, and both default to empty strings when built from Kotlin.
 */
data class ExpandResponseData(
    @SerializedName("path")
    val path: String? = "",
    @SerializedName("url")
    val url: String = ""
)
