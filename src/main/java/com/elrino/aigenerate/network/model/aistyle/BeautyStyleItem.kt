package com.elrino.aigenerate.network.model.aistyle

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Represents a single beauty style item with its configuration and metadata.
 */
data class BeautyStyleItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("documentId")
    val documentId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("isShow")
    val isVisible: Boolean,
    @SerializedName("metaDataJson")
    val beautyConfiguration: BeautyConfiguration?,
    @SerializedName("thumbnailHome")
    val homeThumbnailUrl: String?,
    @SerializedName("thumbnailBanner")
    val bannerThumbnailUrl: String?,
    // Timestamps
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("publishedAt")
    val publishedAt: String?
) {

    /**
     * Gets the home and banner thumbnail URLs.
     */
    fun getThumbnailUrls(): ThumbnailUrls = ThumbnailUrls(
        home = homeThumbnailUrl,
        banner = bannerThumbnailUrl
    )

    /**
     * Gets the beauty feature summary, or "No features" when there is none.
     */
    fun getFeatureSummary(): String = beautyConfiguration?.getFeatureSummary() ?: "No features"

    /**
     * Checks if style has any enabled beauty features.
     */
    val hasBeautyFeatures: Boolean
        get() = beautyConfiguration?.hasAnyFeatures == true

    /**
     * Gets the parsed creation, update and publication timestamps.
     */
    fun getTimestamps(): StyleTimestamps = StyleTimestamps(
        created = parseDate(createdAt),
        updated = parseDate(updatedAt),
        published = publishedAt?.let { parseDate(it) }
    )


    /**
     * Gets formatted creation date for display.
     */
    fun getFormattedCreationDate(): String = try {
        // parseDate never throws, so an unparseable createdAt shows today's date rather than the
        // fallback below.
        val date = parseDate(createdAt)
        val format = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        format.format(date)
    } catch (e: Exception) {
        // The first ten characters are the yyyy-MM-dd part of an ISO timestamp.
        createdAt.take(10)
    }

    /**
     * Checks that name, id and home thumbnail URL are all non-blank.
     *
     * @return true if style has all required fields
     */
    fun isComplete(): Boolean {
        // A null home thumbnail counts as incomplete.
        return name.isNotBlank() &&
            id.isNotBlank() &&
            homeThumbnailUrl?.isNotBlank() == true
    }

    companion object {
        /** Parses an API timestamp in UTC, falling back to the current date */
        private fun parseDate(dateString: String): Date = try {
            // Milliseconds are required: a value lacking ".SSS" fails to parse and becomes the
            // current time.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            // The pattern's 'Z' is a literal, so the zone must be set explicitly; otherwise
            // timestamps would be read in device local time.
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.parse(dateString) ?: Date()
        } catch (e: Exception) {
            Date() // Fallback to current date
        }
    }
}
