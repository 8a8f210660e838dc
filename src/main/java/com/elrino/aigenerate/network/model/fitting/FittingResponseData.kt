package com.elrino.aigenerate.network.model.fitting

import com.google.gson.annotations.SerializedName as b_2

/**
 * path may still be null despite its empty default, so check it before use; url never is.
 */
data class FittingResponseData(
	@b_2("path") val path: String? = "",
	@b_2("url") val url: String = ""
)
