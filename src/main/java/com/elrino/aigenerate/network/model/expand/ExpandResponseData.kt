package com.elrino.aigenerate.network.model.expand

import com.google.gson.annotations.SerializedName as b_2

/**
 * path is nullable despite having a default, while url is never null.
 */
data class ExpandResponseData(
    @b_2("path")
    val path: String? = "",
    @b_2("url")
    val url: String = ""
)
