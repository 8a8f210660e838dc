/*
 * Models one style entry read from a JSON response with Gson. @field:SerializedName puts each JSON
 * key on the property's backing field, where Gson reads it, so Kotlin names and JSON keys can
 * change independently.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, the class has a no-argument constructor, which Gson uses;
 * keys absent from the JSON keep these defaults: empty strings, zero numbers, an empty thumbnails
 * list. metaDataJson is the only nullable property and defaults to null, not to an empty string.
 */
data class StyleAnimalFusionResponse(
    @field:SerializedName("styleId") val styleId: String = "",
    @field:SerializedName("orderIndex") val orderIndex: Int = 0,
    @field:SerializedName("orderIndexInCategory") val orderIndexInCategory: Int = 0,
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("banners") val banners: String = "",
    @field:SerializedName("popupReviews") val popupReviews: String = "",
    @field:SerializedName("thumbnailVideo") val thumbnailVideo: String = "",
    @field:SerializedName("thumbnails") val thumbnails: List<String> = emptyList(),
    @field:SerializedName("isShow") val isShow: Int = 0,
    @field:SerializedName("environment") val environment: String = "",
    @field:SerializedName("category") val category: String = "",
    @field:SerializedName("positivePrompt") val positivePrompt: String = "",
    @field:SerializedName("positivePrompt2") val positivePrompt2: String = "",
    @field:SerializedName("positivePrompt3") val positivePrompt3: String = "",
    @field:SerializedName("negativePrompt") val negativePrompt: String = "",
    @field:SerializedName("width") val width: Int = 0,
    @field:SerializedName("height") val height: Int = 0,
    @field:SerializedName("loraName") val loraName: String = "",
    @field:SerializedName("mode") val mode: String = "",
    @field:SerializedName("segmentId") val segmentId: String = "",
    @field:SerializedName("imageInput") val imageInput: Int = 0,
    @field:SerializedName("imageOutput") val imageOutput: Int = 0,
    @field:SerializedName("subscription") val subscription: String = "",
    @field:SerializedName("metaDataJson") val metaDataJson: String? = null,
)
