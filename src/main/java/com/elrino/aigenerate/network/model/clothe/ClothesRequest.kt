/*
 * Body of a clothes-change request, with each value sent under its own JSON key.
 */
package com.elrino.aigenerate.network.model.clothe

import com.google.gson.annotations.SerializedName

data class ClothesRequest(
    @field:SerializedName("file")
    val file: String,
    @field:SerializedName("prompt")
    val prompt: String,
    @field:SerializedName("style")
    val style: String,
    @field:SerializedName("contentStyle")
    val contentStyle: String
)
