package com.elrino.aigenerate.network.model.enhance

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries only the file field, unlike ClothesRequest with its prompt and style.
 */
data class EnhanceRequest (
    @field:b_2("file")
    val file: String
)
