/*
 * Holds path and url strings read by Gson; only path is nullable, and both default to empty.
 */
package com.elrino.aigenerate.network.model.fitting

import com.google.gson.annotations.SerializedName

data class FittingResponseData(
	@SerializedName("path") val path: String? = "",
	@SerializedName("url") val url: String = ""
)
