package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as b_2

/**
 * config and domain have no default, so every instance must be given both. Every other field falls
 * back to an empty string, 0.0, false or an empty list, so it can be omitted.
 */
data class StyleResponse(
    @field:b_2("aiFamily")
    val aiFamily: String = "",
    @field:b_2("baseModel")
    val baseModel: String = "",
    @field:b_2("config")
    val config: StyleConfigResponse,
    @field:b_2("domain")
    val domain: StyleDomainResponse,
    @field:b_2("_id")
    val id: String = "",
    @field:b_2("imageSize")
    val imageSize: String = "",
    @field:b_2("key")
    val key: String = "",
    @field:b_2("mode")
    val mode: String = "",
    @field:b_2("name")
    val name: String = "",
    @field:b_2("priority")
    val priority: Double = 0.0,
    @field:b_2("project")
    val project: String = "",
    @field:b_2("shouldCollectImage")
    val shouldCollectImage: Boolean = false,
    @field:b_2("styleType")
    val styleType: String = "",
    @field:b_2("subscriptionType")
    val subscriptionType: String = "",
    @field:b_2("version")
    val version: String = "",
    @field:b_2("thumbnailApp")
    val thumbnailApp: List<ThumbnailAppResponse> = emptyList(),
    @field:b_2("segmentId")
    val segmentId: String = "",
)
