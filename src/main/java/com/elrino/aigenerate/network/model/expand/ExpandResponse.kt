package com.elrino.aigenerate.network.model.expand

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not a data class, so equals compares identity rather than the wrapped data.
 */
class ExpandResponse(
    @b_2("data")
    val data: ExpandResponseData
)
