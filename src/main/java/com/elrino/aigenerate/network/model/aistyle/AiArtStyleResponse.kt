package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only thumbnails (an empty list) and the six trailing nullable fields have defaults, so
 * constructing this class needs every other field. isShow and the image fields stay plain Int
 * values.
 */
data class AiArtStyleResponse(
    @b_2("styleId")
    val styleId: String,
    @b_2("orderIndex")
    val orderIndex: Int,
    @b_2("orderIndexInCategory")
    val orderIndexInCategory: Int,
    @b_2("name")
    val name: String,
    @b_2("thumbnails")
    val thumbnails: List<String> = emptyList(),
    @b_2("isShow")
    val isShow: Int,
    @b_2("environment")
    val environment: String,
    @b_2("category")
    val category: String,
    @b_2("positivePrompt")
    val positivePrompt: String,
    @b_2("negativePrompt")
    val negativePrompt: String,
    @b_2("imageSize")
    val imageSize: String? = null,
    @b_2("segmentId")
    val segmentId: String? = null,
    @b_2("imageInput")
    val imageInput: Int? = null,
    @b_2("imageOutput")
    val imageOutput: Int? = null,
    @b_2("subscription")
    val subscription: String? = null,
    @b_2("metaDataJson")
    val metaDataJson: String? = null,
)
