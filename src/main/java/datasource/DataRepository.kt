package datasource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds a screen's data; [uiState] is what the screen shows, updated with [update]. */
class DataRepository(initial: Any?) {
    private val state = MutableStateFlow(initial)
    val uiState: StateFlow<Any?> = state.asStateFlow()

    fun update(value: Any?) {
        state.value = value
    }
}
