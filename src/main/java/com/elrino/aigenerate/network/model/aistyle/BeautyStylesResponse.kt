package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName

/**
 * Root response wrapper for beauty styles API endpoints,
 * with filtering, search and summary helpers.
 */
data class BeautyStylesResponse(
    @SerializedName("data")
    val items: List<BeautyStyleItem>,
    @SerializedName("meta")
    val metadata: ResponseMetadata
) {

    /**
     * Gets only visible/active styles for user display.
     */
    fun getVisibleItems(): List<BeautyStyleItem> = items.filter { it.isVisible }

    /**
     * Gets styles that pass the completeness check.
     */
    val completeItems: List<BeautyStyleItem>
        get() = items.filter { it.isComplete() }

    /**
     * Gets styles with enabled beauty features.
     */
    val featuredItems: List<BeautyStyleItem>
        get() = items.filter { it.hasBeautyFeatures }

    /**
     * Gets item counts together with the pagination summary.
     */
    fun getResponseSummary(): ResponseSummary = ResponseSummary(
        totalItems = items.size,
        visibleItems = getVisibleItems().size,
        completeItems = completeItems.size,
        featuredItems = featuredItems.size,
        paginationInfo = metadata.pagination.paginationSummary
    )

    /**
     * Filters styles by name.
     *
     * @param searchTerm Term to search for in style names
     * @param ignoreCase Whether to ignore case (default: true)
     * @return Filtered list of matching styles
     */
    fun filterByName(searchTerm: String, ignoreCase: Boolean = true): List<BeautyStyleItem> = items
        .filter { it.name.contains(searchTerm, ignoreCase = ignoreCase) }

    /**
     * Groups styles by formatted creation date.
     *
     * @return Styles grouped by creation date
     */
    fun groupByCreationDate(): Map<String, List<BeautyStyleItem>> = items
        .groupBy { it.getFormattedCreationDate() }

    /**
     * Checks if response contains any data.
     *
     * @return true if response has styles, false if empty
     */
    val hasData: Boolean
        get() = items.isNotEmpty()
}
