/*
 * Gson maps a domain entry into this record, reading the JSON key "_id" into id.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as JsonField

/**
 * All parameters have defaults, so keys absent from the JSON keep those defaults instead of
 * becoming null.
 */
data class StyleDomainResponse(
    @field:JsonField("baseUrl")
    val baseUrl: String = "",

    @field:JsonField("displayName")
    val displayName: String = "",

    @field:JsonField("_id")
    val id: String = "",

    @field:JsonField("name")
    val name: String = "",

    @field:JsonField("priority")
    val priority: Int = 0,

    @field:JsonField("thumbnail")
    val thumbnail: String = "",
)
