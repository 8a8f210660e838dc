/*
 * Holds one style record as Gson reads it from JSON. Each field is bound to its JSON key through
 * @field:SerializedName, so a Kotlin name can differ from its key, as id does for _id. The record
 * nests a StyleConfigResponse, a StyleDomainResponse and a list of ThumbnailAppResponse entries.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

/**
 * Every field except config and domain has a default. priority is a Double, so a JSON number such
 * as 3 is held as 3.0.
 */
data class StyleResponse(
    @field:SerializedName("aiFamily")
    val aiFamily: String = "",
    @field:SerializedName("baseModel")
    val baseModel: String = "",
    @field:SerializedName("config")
    val config: StyleConfigResponse,
    @field:SerializedName("domain")
    val domain: StyleDomainResponse,
    @field:SerializedName("_id")
    val id: String = "",
    @field:SerializedName("imageSize")
    val imageSize: String = "",
    @field:SerializedName("key")
    val key: String = "",
    @field:SerializedName("mode")
    val mode: String = "",
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("priority")
    val priority: Double = 0.0,
    @field:SerializedName("project")
    val project: String = "",
    @field:SerializedName("shouldCollectImage")
    val shouldCollectImage: Boolean = false,
    @field:SerializedName("styleType")
    val styleType: String = "",
    @field:SerializedName("subscriptionType")
    val subscriptionType: String = "",
    @field:SerializedName("version")
    val version: String = "",
    @field:SerializedName("thumbnailApp")
    val thumbnailApp: List<ThumbnailAppResponse> = emptyList(),
    @field:SerializedName("segmentId")
    val segmentId: String = "",
)
