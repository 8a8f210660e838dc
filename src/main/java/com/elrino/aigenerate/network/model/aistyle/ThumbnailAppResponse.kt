/*
 * Holds one thumbnail entry of a style, mapping the JSON keys _id and thumbnail_type to id and
 * thumbnailType.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

data class ThumbnailAppResponse(
    @field:SerializedName("_id")
    val id: String = "",
    @field:SerializedName("thumbnail")
    val thumbnail: String = "",
    @field:SerializedName("thumbnail_type")
    val thumbnailType: String = "",
)
