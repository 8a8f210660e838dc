/*
 * Gson fills these two strings from the JSON keys "url" and "path".
 */
package com.elrino.aigenerate.network.model

import com.google.gson.annotations.SerializedName as JsonField

data class Link(
    @field:JsonField("url") val url: String,
    @field:JsonField("path") val path: String
)
