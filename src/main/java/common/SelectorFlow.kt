package common

import fitting.FittingEditUiState
import fitting.FittingGenerateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One part of a fitting screen's state, by [part]. The edit screen's state (FittingViewModel.state,
 * screen and generation state as a pair): 3 the styles, 4 the original photo path, 5 the result
 * path, 6 the original bitmap, 7 the result bitmap, 8 the generation status. The collection
 * screen's style list: 2 the list itself.
 */
class SelectorFlow(upstream: Flow<Any?>, part: Int) : Flow<Any?> by upstream.map({ state ->
    if (part == 2) {
        state
    } else {
        @Suppress("UNCHECKED_CAST")
        val pair = state as Pair<FittingEditUiState, FittingGenerateState>
        val (ui, generate) = pair
        when (part) {
            3 -> ui.styles
            4 -> ui.originalImagePath
            5 -> ui.resultImagePath
            6 -> ui.bitmapOrigin
            7 -> ui.bitmapResult
            else -> generate.generateStatus
        }
    }
})
