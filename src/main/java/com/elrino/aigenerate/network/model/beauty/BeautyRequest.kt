/*
 * Gson request body that always carries "file"; the other fields are optional, and since Gson
 * skips null fields by default, any left null are omitted from the JSON.
 */
package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName

data class BeautyRequest(
    @SerializedName("file") val file: String,
    @SerializedName("eyes") val eyes: Int? = null,
    @SerializedName("vLine") val vLine: Int? = null,
    @SerializedName("smile") val smile: Int? = null,
    @SerializedName("lipsColor") val lipsColor: String? = null,
    @SerializedName("teethWhitening") val teethWhitening: Boolean? = null,
    @SerializedName("smooth") val smooth: Boolean? = null,
    @SerializedName("denoise") val denoise: Boolean? = null,
)
