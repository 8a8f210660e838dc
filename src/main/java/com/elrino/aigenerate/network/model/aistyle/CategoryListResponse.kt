/*
 * Holds the category entries that Gson reads from the JSON "items" array.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

data class CategoryListResponse(
    @SerializedName("items")
    val items: List<CategoryResponse>
)
