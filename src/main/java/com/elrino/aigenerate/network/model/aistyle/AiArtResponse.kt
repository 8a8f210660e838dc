package com.elrino.aigenerate.network.model.aistyle

import hb.b_2

/**
 * `data` has no default and is non-null, so every instance carries a result object.
 */
data class AiArtResponse(
    @b_2("data")
    val data: AiArtResponseData,
)
