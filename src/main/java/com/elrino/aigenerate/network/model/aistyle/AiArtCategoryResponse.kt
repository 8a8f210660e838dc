package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

/**
 * One AI-art category of the style sheet with its styles. isPremium is not sent by the server: the
 * repository sets it on a copy, true for the premium sheet and false for the free one.
 */
data class AiArtCategoryResponse(
    @SerializedName("category")
    val category: String = "",
    @SerializedName("styles")
    val styles: List<AiArtStyleResponse> = emptyList(),
    val isPremium: Boolean = false,
)
