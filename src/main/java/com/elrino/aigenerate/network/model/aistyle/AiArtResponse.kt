package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as b_2

/**
 * `data` has no default and is non-null, so every instance carries a result object.
 */
data class AiArtResponse(
    @b_2("data")
    val data: AiArtResponseData,
)
