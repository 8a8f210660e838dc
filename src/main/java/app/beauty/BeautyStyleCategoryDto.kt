/*
 * Gson-mapped style category holding its key, display name and list of style items.
 */
package app.beauty

import com.google.gson.annotations.SerializedName as JsonField

data class BeautyStyleCategoryDto(
    @field:JsonField("category") val category: String,
    @field:JsonField("name") val name: String,
    @field:JsonField("items") val items: List<BeautyStyleItemDto>,
)
