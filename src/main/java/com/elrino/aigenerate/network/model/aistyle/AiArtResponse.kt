/*
 * Wraps the response JSON, whose single data object holds the result.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

data class AiArtResponse(
    @SerializedName("data")
    val data: AiArtResponseData,
)
