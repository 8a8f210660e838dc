/*
 * Holds the generation screen's state and starts a generation whenever the chosen style resolves
 * to an item. The style id in uiStateFlow is combined with the style list into a ClothItem, and
 * each new item runs generateImage with the current input path. generateImage then writes
 * outputPath back and calls runGeneration, which pushes the success flag onto eventFlow for
 * subscribers.
 */
package app.generation

import androidx.lifecycle.ViewModel

import android.content.Context
import android.util.Log

import androidx.lifecycle.viewModelScope

import app.style.model.ClothItem


import com.elrino.aigenerate.network.repository.fitting.FittingRepository


import app.config4.FittingSdkFacade

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch


import repository.FileRepository
import repository.StyleRepository




class GenerationViewModel(
    context: Context,
    styleRepository: StyleRepository,
    val fileRepository: FileRepository,
    val fittingRepository: FittingRepository
) : ViewModel() {
    val uiStateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState(null, null, null))
    val uiStateReadOnly: StateFlow<UiState> = uiStateFlow.asStateFlow()
    /**
     * With no replay and no buffer, emit suspends until subscribers take the value, and a value
     * emitted while nothing collects is lost.
     */
    val eventFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val eventFlowReadOnly: SharedFlow<Boolean> = eventFlow.asSharedFlow()

    init {
        // Combines the UI state with the style list. distinctUntilChanged stops an unchanged
        // combination from triggering GenerationTrigger again.
        // (R8 had inlined kotlinx.coroutines' combine/map/onEach here; the public operators do
        // the same.) The chosen style id is looked up in the style list.
        val combined = combine(
            uiStateFlow.map { it.styleId },
            styleRepository.getStyles(),
        ) { styleId, styles ->
            styles?.firstOrNull { it.id == styleId }?.let {
                // A null style id or a style with no match gives null, which filterNotNull drops;
                // the style's imagePath is passed as both the third and the fourth argument.
                ClothItem(it.id.toString(), it.name, it.imagePath, it.imagePath, it.type, it.optionType)
            }
        }
        val distinct = combined.distinctUntilChanged()
        // onEach does not take the next item until generateImage returns. The input path is read
        // when the item arrives, so a null path skips that item without generating.
        distinct.filterNotNull()
            .onEach { item -> coroutineScope { generateImage(this@GenerationViewModel, item, uiStateFlow.value.inputPath ?: return@coroutineScope) } }
            .launchIn(viewModelScope)
    }

    /**
     * Launched rather than emitted directly, so the caller does not wait for eventFlow
     * subscribers.
     */
    fun runGeneration(success: Boolean) {
        viewModelScope.launch {
            styleCollect(this@GenerationViewModel, success)
        }
    }

    companion object {
        @JvmStatic
        fun logResult(styleItem: ClothItem, status: String, failedReason: String) {
            Log.d(
                "logEventGenerateResult",
                "styleItem: $styleItem, status: $status, failedReason: $failedReason"
            )
            // The elapsed time comes from the shared "generate_result" timer and is sent along
            // with the category id, style id, status and reason.
            val categoryId = styleItem.categoryId
            val elapsed = analytics.EventTimer.getInstance().elapsed("generate_result")
            FittingSdkFacade.logGenerateResult(
                categoryId,
                styleItem.id,
                status,
                failedReason,
                elapsed
            )
        }
    }
}
