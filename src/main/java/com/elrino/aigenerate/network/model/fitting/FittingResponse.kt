package com.elrino.aigenerate.network.model.fitting

import com.google.gson.annotations.SerializedName as b_2

/**
 * data is non-null with no default, so the constructor always needs it.
 */
data class FittingResponse(
	@b_2("data") val data: FittingResponseData
)
