/*
 * Holds one art style as Gson reads it from JSON, with each property bound to the key named in its
 * SerializedName annotation. The name, category, environment and both prompts are non-null. Image
 * size, segment, input, output, subscription and metadata are nullable and default to null.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

/**
 * isShow, imageInput and imageOutput are kept as integers rather than booleans, and metaDataJson
 * is kept as an unparsed string.
 */
data class AiArtStyleResponse(
    @SerializedName("styleId")
    val styleId: String,
    @SerializedName("orderIndex")
    val orderIndex: Int,
    @SerializedName("orderIndexInCategory")
    val orderIndexInCategory: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("thumbnails")
    val thumbnails: List<String> = emptyList(),
    @SerializedName("isShow")
    val isShow: Int,
    @SerializedName("environment")
    val environment: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("positivePrompt")
    val positivePrompt: String,
    @SerializedName("negativePrompt")
    val negativePrompt: String,
    @SerializedName("imageSize")
    val imageSize: String? = null,
    @SerializedName("segmentId")
    val segmentId: String? = null,
    @SerializedName("imageInput")
    val imageInput: Int? = null,
    @SerializedName("imageOutput")
    val imageOutput: Int? = null,
    @SerializedName("subscription")
    val subscription: String? = null,
    @SerializedName("metaDataJson")
    val metaDataJson: String? = null,
)
