package com.elrino.aigenerate.network.model.enhance

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same shape as ClothesChangingResponse, with EnhanceResponseData as the data payload.
 */
data class EnhanceResponse(
    @field:b_2("data")
    val data: EnhanceResponseData
)
