package flows

import app.camera.style.CameraXUiState
import app.camera.style.StyleUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One part of the camera's view-model state, by [part]: 1 the categories, 2 the filters shown, 3
 * the current filter name (of a StyleUiState), 4 the zoom ratios (of a CameraXUiState).
 */
class SelectorFlow(upstream: Flow<Any>, part: Int) : Flow<Any?> by upstream.map({ state ->
    when (part) {
        1 -> (state as StyleUiState).categoryList
        2 -> (state as StyleUiState).filterList
        3 -> (state as StyleUiState).currentFilter
        else -> (state as CameraXUiState).zoomRatios
    }
})
