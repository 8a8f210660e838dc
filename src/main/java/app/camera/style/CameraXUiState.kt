package app.camera.style

/**
 * Holds the offered zoom ratios. StyleViewModel starts it with an empty list.
 */
data class CameraXUiState(
    val zoomRatios:List<Float>,
)
