/*
 * Result of a restore, giving a "path" and a "url"; the Kotlin type lets only path be null.
 */
package com.elrino.aigenerate.network.model.restore

import com.google.gson.annotations.SerializedName as JsonField

data class RestoreResponseData(
    @field:JsonField("path")
    val path: String? = "",
    @field:JsonField("url")
    val url: String = ""
)
