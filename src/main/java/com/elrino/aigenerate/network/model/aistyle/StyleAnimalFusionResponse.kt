package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property has a default, so the class can be built with no arguments. Strings default to
 * empty, numbers to 0 and thumbnails to an empty list. Only metaDataJson is nullable and defaults
 * to null, so callers must handle null there.
 */
data class StyleAnimalFusionResponse(
    @field:b_2("styleId") val styleId: String = "",
    @field:b_2("orderIndex") val orderIndex: Int = 0,
    @field:b_2("orderIndexInCategory") val orderIndexInCategory: Int = 0,
    @field:b_2("name") val name: String = "",
    @field:b_2("banners") val banners: String = "",
    @field:b_2("popupReviews") val popupReviews: String = "",
    @field:b_2("thumbnailVideo") val thumbnailVideo: String = "",
    @field:b_2("thumbnails") val thumbnails: List<String> = emptyList(),
    @field:b_2("isShow") val isShow: Int = 0,
    @field:b_2("environment") val environment: String = "",
    @field:b_2("category") val category: String = "",
    @field:b_2("positivePrompt") val positivePrompt: String = "",
    @field:b_2("positivePrompt2") val positivePrompt2: String = "",
    @field:b_2("positivePrompt3") val positivePrompt3: String = "",
    @field:b_2("negativePrompt") val negativePrompt: String = "",
    @field:b_2("width") val width: Int = 0,
    @field:b_2("height") val height: Int = 0,
    @field:b_2("loraName") val loraName: String = "",
    @field:b_2("mode") val mode: String = "",
    @field:b_2("segmentId") val segmentId: String = "",
    @field:b_2("imageInput") val imageInput: Int = 0,
    @field:b_2("imageOutput") val imageOutput: Int = 0,
    @field:b_2("subscription") val subscription: String = "",
    @field:b_2("metaDataJson") val metaDataJson: String? = null,
)
