/*
 * Holds item counts with pagination text, and toString joins them into one readable line.
 */
package com.elrino.aigenerate.network.model.aistyle

data class ResponseSummary(
    val totalItems: Int,
    val visibleItems: Int,
    val completeItems: Int,
    val featuredItems: Int,
    val paginationInfo: String
) {
    /**
     * Replaces the data class's default toString.
     */
    override fun toString(): String =
        "Response Summary: $totalItems total, $visibleItems visible, $completeItems complete, $featuredItems featured. $paginationInfo"
}
