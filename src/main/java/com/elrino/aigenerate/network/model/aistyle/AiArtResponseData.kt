package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as b_2

/**
 * `path` accepts null but `url` does not. Both get defaults when the constructor leaves them out.
 */
data class AiArtResponseData(
    @b_2("path")
    val path: String? = "",
    @b_2("url")
    val url: String = "",
)
