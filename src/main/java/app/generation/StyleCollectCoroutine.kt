/*
 * Emits a generation result flag on the view model's event flow.
 */
package app.generation

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.styleCollect(context: GenerationViewModel, value: Boolean) {
    context.eventFlow.emit(value)
}
