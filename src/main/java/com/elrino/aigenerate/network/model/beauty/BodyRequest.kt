/*
 * Gson request body whose "file", "bodySeed" and "type" fields are all required.
 */
package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName

data class BodyRequest(
    @SerializedName("file") val file: String,
    @SerializedName("bodySeed") val bodySeed: Int,
    @SerializedName("type") val type: String
)
