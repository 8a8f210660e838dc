package com.elrino.aigenerate.network.model.clothe

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four string fields are required and non-null, with no constructor defaults.
 */
data class ClothesRequest(
    @field:b_2("file")
    val file: String,
    @field:b_2("prompt")
    val prompt: String,
    @field:b_2("style")
    val style: String,
    @field:b_2("contentStyle")
    val contentStyle: String
)
