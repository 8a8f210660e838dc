package com.elrino.aigenerate.network.model.enhance

import com.google.gson.annotations.SerializedName as b_2

/**
 * Mirrors ClothesResponseData: nullable path, non-null url, both defaulting to empty.
 */
data class EnhanceResponseData(
    @field:b_2("path")
    val path: String? = "",
    @field:b_2("url")
    val url: String = ""
)
