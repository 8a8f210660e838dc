/*
 * Describes one style item by its param, name and thumbnail string.
 */
package com.elrino.beautify.core.data.model.beautifyPlusDto

data class BeautyStyleItemDto(
    val param: String,
    val name: String,
    val thumbnail: String

)
