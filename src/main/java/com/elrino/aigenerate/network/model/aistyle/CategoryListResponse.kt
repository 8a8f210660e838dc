package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as b_2

/**
 * The list sits under the "items" key, with no pagination metadata.
 */
data class CategoryListResponse(
    @b_2("items")
    val items: List<CategoryResponse>
)
