package app.beauty

import json.JsonField

/**
 * styles is nullable, so readers must handle a null list.
 */
data class BeautyStyleDto(
    @field:JsonField("styles") val styles: List<BeautyStyleCategoryDto>?,
)
