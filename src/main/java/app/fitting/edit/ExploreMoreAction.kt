/*
 * Sends an ExploreMore event with the original and result image paths.
 */
package app.fitting.edit

import kotlinx.coroutines.launch

fun FittingViewModel.sendExploreMoreAction() {
    // The paths are read from uiState when this coroutine body runs.
    scope.launch {
        eventChannel.send(
            ExploreMore(
                pathOrigin = uiState.value.originalImagePath,
                pathAfterGenerated = uiState.value.resultImagePath,
            )
        )
    }
}
