/*
 * Gson maps one style JSON object onto this record, binding each property to its key through
 * SerializedName, imported as JsonField.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as JsonField

/**
 * With no defaults there is no no-argument constructor, so Gson skips the Kotlin constructor and a
 * missing key leaves a non-null property holding null; only thumbnailsBanner is declared nullable.
 */
data class StyleClothesResponse(
    @field:JsonField("styleId") val styleId: String,
    @field:JsonField("orderIndex") val orderIndex: Int,
    @field:JsonField("orderIndexInCategory") val orderIndexInCategory: Int,
    @field:JsonField("name") val name: String,
    @field:JsonField("thumbnails") val thumbnails: ArrayList<String>,
    @field:JsonField("isShow") val isShow: Int,
    @field:JsonField("environment") val environment: String,
    @field:JsonField("category") val category: String,
    @field:JsonField("prompt") val prompt: String,
    @field:JsonField("style") val style: String,
    @field:JsonField("contentStyle") val contentStyle: String,
    @field:JsonField("imageInput") val imageInput: Int,
    @field:JsonField("imageOutput") val imageOutput: Int,
    @field:JsonField("segmentId") val segmentId: String,
    @field:JsonField("subscription") val subscription: String,
    @field:JsonField("metaDataJson") val metaDataJson: String,
    @field:JsonField("thumbnailsBanner") val thumbnailsBanner: String?,
)
