package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName as b_2

/**
 * data has no default and cannot be null, unlike its inner fields.
 */
data class BeautyResponse(
    @b_2("data")
    val data: BeautyResponseData
)
