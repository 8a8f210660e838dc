package app.config4

/**
 * Both fields default to null, so either can be left unset.
 */
data class UiConfig(
    val watermarkTitle: String? = null,
    val bgButtonPositive: Int? = null,
    // The photo picker's icons (drawable ids); null keeps the bundled ones.
    val cameraIcon: Int? = null,
    val galleryIcon: Int? = null,
    val backIcon: Int? = null,
    val emptyIcon: Int? = null,
)
