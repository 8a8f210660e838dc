/*
 * Gson maps the JSON page counters onto these fields, and the getters work out neighbouring pages
 * and the 1-based item range.
 */
package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName as JsonField

data class PaginationMetadata(
    @JsonField("page") val currentPage: Int,
    @JsonField("pageSize") val itemsPerPage: Int,
    @JsonField("pageCount") val totalPages: Int,
    @JsonField("total") val totalItems: Int,
) {
    val hasNextPage: Boolean get() = currentPage < totalPages
    val hasPreviousPage: Boolean get() = currentPage > 1
    /**
     * Null on the last page, e.g. page 3 of 3.
     */
    val nextPage: Int? get() = if (hasNextPage) currentPage + 1 else null
    val previousPage: Int? get() = if (hasPreviousPage) currentPage - 1 else null

    val currentPageItemRange: IntRange
        get() {
            // Gives 1-based positions: page 3 with 10 per page and 25 items starts at 21 and ends
            // at min(30, 25) = 25.
            val startIndex = (currentPage - 1) * itemsPerPage + 1
            val endIndex = minOf(currentPage * itemsPerPage, totalItems)
            return startIndex..endIndex
        }

    val paginationSummary: String
        get() {
            val range = currentPageItemRange
            // The example above reads "Showing 21-25 of 25 items".
            return "Showing ${range.first}-${range.last} of $totalItems items"
        }
}
