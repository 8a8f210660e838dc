/*
 * Wraps the reply to a clothes change, whose payload sits under the JSON key "data".
 */
package com.elrino.aigenerate.network.model.clothe

import com.google.gson.annotations.SerializedName

data class ClothesChangingResponse(
    @field:SerializedName("data")
    val data: ClothesResponseData
)
