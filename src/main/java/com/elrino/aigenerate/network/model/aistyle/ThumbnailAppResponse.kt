package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class ThumbnailAppResponse(
    @field:b_2("_id")
    val id: String = "",
    @field:b_2("thumbnail")
    val thumbnail: String = "",
    @field:b_2("thumbnail_type")
    val thumbnailType: String = "",
)
