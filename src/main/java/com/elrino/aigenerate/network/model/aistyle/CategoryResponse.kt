/*
 * Gson maps one style category from JSON keys such as "_id" onto these fields, and its nested
 * "styles" array becomes StyleResponse objects. Every field has a default, so a key missing from
 * the JSON leaves an empty value.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as JsonField

data class CategoryResponse(
    @JsonField("description")
    val description: String = "",
    @JsonField("_id")
    val id: String = "",
    @JsonField("name")
    val name: String = "",
    @JsonField("priority")
    val priority: Double = 0.0,
    @JsonField("project")
    val project: String = "",
    @JsonField("styles")
    val styles: List<StyleResponse> = emptyList(),
    @JsonField("subscriptionType")
    val subscriptionType: String = ""
)
