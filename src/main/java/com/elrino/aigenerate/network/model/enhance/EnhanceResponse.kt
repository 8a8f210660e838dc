/*
 * Wraps the reply to an enhancement, whose payload sits under the JSON key "data".
 */
package com.elrino.aigenerate.network.model.enhance

import com.google.gson.annotations.SerializedName

data class EnhanceResponse(
    @field:SerializedName("data")
    val data: EnhanceResponseData
)
