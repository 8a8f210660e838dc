/*
 * Holds three string fields that Gson serializes under JSON keys identical to their property
 * names.
 */
package com.elrino.aigenerate.network.model.fitting

import com.google.gson.annotations.SerializedName

data class FittingRequest(
    @SerializedName("inputImage") val inputImage: String,
    @SerializedName("clothImage") val clothImage: String,
    @SerializedName("clothType") val clothType: String
)
