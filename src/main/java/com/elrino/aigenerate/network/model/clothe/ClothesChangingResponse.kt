package com.elrino.aigenerate.network.model.clothe

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps the single payload under the key data, typed non-nullable here.
 */
data class ClothesChangingResponse(
    @field:b_2("data")
    val data: ClothesResponseData
)
