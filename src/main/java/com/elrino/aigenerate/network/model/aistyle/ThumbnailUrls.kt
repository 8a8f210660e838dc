package com.elrino.aigenerate.network.model.aistyle

/**
 * Thumbnail URLs for AI style items
 */
data class ThumbnailUrls(
    val home: String?,
    val banner: String?
) {
    /**
     * Check if all thumbnails are available
     */
    val hasAllThumbnails: Boolean
        get() = !home.isNullOrEmpty() && !banner.isNullOrEmpty()

    /**
     * Check if any thumbnail is available
     */
    val hasAnyThumbnail: Boolean
        get() = !home.isNullOrEmpty() || !banner.isNullOrEmpty()

    /**
     * Get the most appropriate thumbnail URL for display
     */
    val primaryUrl: String?
        get() = home?.takeIf { it.isNotEmpty() } ?: banner
}
