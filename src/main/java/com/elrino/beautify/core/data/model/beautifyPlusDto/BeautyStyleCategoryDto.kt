/*
 * Groups a list of style items under a category key and name.
 */
package com.elrino.beautify.core.data.model.beautifyPlusDto

data class BeautyStyleCategoryDto(
    val category: String,
    val name: String,
    val items: List<BeautyStyleItemDto>
)
