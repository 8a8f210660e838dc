package com.elrino.aigenerate.network.model.aistyle

import hb.b_2

/**
 * The list sits under the "items" key, with no pagination metadata.
 */
data class CategoryListResponse(
    @b_2("items")
    val items: List<CategoryResponse>
)
