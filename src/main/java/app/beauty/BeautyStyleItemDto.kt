/*
 * Gson-mapped single style entry holding its parameter string, display name and thumbnail value.
 */
package app.beauty

import com.google.gson.annotations.SerializedName as JsonField

data class BeautyStyleItemDto(
    @field:JsonField("param") val param: String,
    @field:JsonField("name") val name: String,
    @field:JsonField("thumbnail") val thumbnail: String,
)
