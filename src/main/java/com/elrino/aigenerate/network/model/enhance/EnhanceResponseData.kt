/*
 * Holds where an enhancement's result lives; of its two fields, only path accepts a JSON null.
 */
package com.elrino.aigenerate.network.model.enhance

import com.google.gson.annotations.SerializedName

data class EnhanceResponseData(
    @field:SerializedName("path")
    val path: String? = "",
    @field:SerializedName("url")
    val url: String = ""
)
