/*
 * Top-level holder for the style category list, which may be null.
 */
package com.elrino.beautify.core.data.model.beautifyPlusDto

data class BeautyStyleDto(
    val styles: List<BeautyStyleCategoryDto>?
)
