/*
 * Holds where a clothes change's result lives, read from "path" and "url"; a missing key keeps its
 * empty default.
 */
package com.elrino.aigenerate.network.model.clothe

import com.google.gson.annotations.SerializedName

data class ClothesResponseData(
    @field:SerializedName("path")
    val path: String? = "",
    @field:SerializedName("url")
    val url: String = ""
)
