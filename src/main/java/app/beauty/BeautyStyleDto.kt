/*
 * Gson root wrapper whose styles list is nullable, so readers must handle null.
 */
package app.beauty

import com.google.gson.annotations.SerializedName as JsonField

data class BeautyStyleDto(
    @field:JsonField("styles") val styles: List<BeautyStyleCategoryDto>?,
)
