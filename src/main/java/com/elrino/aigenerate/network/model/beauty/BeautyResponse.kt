/*
 * Gson wrapper that reads the result from the response's "data" object.
 */
package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName

data class BeautyResponse(
    @SerializedName("data")
    val data: BeautyResponseData
)
