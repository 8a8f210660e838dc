/*
 * Wraps a FittingResponseData object that Gson reads from the nested JSON key data.
 */
package com.elrino.aigenerate.network.model.fitting

import com.google.gson.annotations.SerializedName

data class FittingResponse(
	@SerializedName("data") val data: FittingResponseData
)
