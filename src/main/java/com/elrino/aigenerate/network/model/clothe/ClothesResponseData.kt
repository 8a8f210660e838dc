package com.elrino.aigenerate.network.model.clothe

import com.google.gson.annotations.SerializedName as b_2

/**
 * Constructor callers may omit both fields; path alone can also be null.
 */
data class ClothesResponseData(
    @field:b_2("path")
    val path: String? = "",
    @field:b_2("url")
    val url: String = ""
)
