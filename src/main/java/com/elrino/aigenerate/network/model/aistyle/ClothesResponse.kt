/*
 * Gson maps one named clothes group and its StyleClothesResponse entries from JSON.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as JsonField

data class ClothesResponse(
    @JsonField("id")
    val id: String,
    @JsonField("name")
    val name: String,
    @JsonField("data")
    val data: List<StyleClothesResponse>?
)
