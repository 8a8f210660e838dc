package com.elrino.aigenerate.network.model.beauty

import com.google.gson.annotations.SerializedName as b_2

/**
 * path may be null while url cannot; both default to an empty string.
 */
data class BeautyResponseData(
    @b_2("path") val path: String? = "",
    @b_2("url") val url: String = ""
)
