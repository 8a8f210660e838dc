package com.elrino.aigenerate.network.model.fitting

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are required with no defaults, so callers must pass each one.
 */
data class FittingRequest(
    @b_2("inputImage") val inputImage: String,
    @b_2("clothImage") val clothImage: String,
    @b_2("clothType") val clothType: String
)
