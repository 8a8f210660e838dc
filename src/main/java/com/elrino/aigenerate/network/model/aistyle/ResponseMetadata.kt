/*
 * Gson unwraps the JSON "pagination" object into PaginationMetadata.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as JsonField

data class ResponseMetadata(
    @JsonField("pagination")
    val pagination: PaginationMetadata
)
