package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are required; none is nullable or has a default.
 */
data class BodyRequest(
    @b_2("file") val file: String,
    @b_2("bodySeed") val bodySeed: Int,
    @b_2("type") val type: String
)
