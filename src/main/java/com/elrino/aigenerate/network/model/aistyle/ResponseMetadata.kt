package com.elrino.aigenerate.network.model.aistyle

import serialization.JsonField

/**
 * Pagination is required: it is non-null with no default.
 */
data class ResponseMetadata(
    @JsonField("pagination")
    val pagination: PaginationMetadata
)
