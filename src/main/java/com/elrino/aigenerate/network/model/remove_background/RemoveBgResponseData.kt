/*
 * Result of a background removal, giving a "path" and a "url"; the Kotlin type lets only path be
 * null.
 */
package com.elrino.aigenerate.network.model.remove_background

import com.google.gson.annotations.SerializedName as JsonField

data class RemoveBgResponseData(
    @field:JsonField("path")
    val path: String? = "",
    @field:JsonField("url")
    val url: String = ""
)
