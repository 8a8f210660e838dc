/*
 * Holds optional string ids for save, change photo, watermark, none, loading and generation error,
 * plus the save folder name.
 */
package app.config5

data class StringsConfigModel(
    val titleSave : Int? = null,
    val titleChangPhoto : Int? = null,
    val titleWaterMark : Int? = null,
    val titleNone : Int? = null,
    val titleLoading : Int? = null,
    val titleGenError : Int? = null,
    val appNameFolderToSave : Int? = null
) {
    /**
     * The printed name carries the GlowifyVsl prefix.
     */
    override fun toString(): String =
        "GlowifyVslStringsConfigModel(titleSave=$titleSave, titleChangPhoto=$titleChangPhoto, titleWaterMark=$titleWaterMark, titleNone=$titleNone, titleLoading=$titleLoading, titleGenError=$titleGenError, appNameFolderToSave=$appNameFolderToSave)"
}
