/*
 * Gson-mapped response envelope whose "data" Link may be null, so callers must check it before
 * use.
 */
package com.elrino.aigenerate.network.model

import com.google.gson.annotations.SerializedName as JsonField

data class PresignedLink(
    @field:JsonField("statusCode") val statusCode: Int,
    @field:JsonField("message") val message: String,
    @field:JsonField("data") val data: Link?,
    @field:JsonField("timestamp") val timestamp: Long
)
