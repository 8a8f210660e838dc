/*
 * Holds camera zoom UI state as a list of ConsentState values named zoomRatios.
 */
package app.camera.style

import model.ConsentState

data class CameraXUiState(
    val zoomRatios:List<ConsentState>,
)
