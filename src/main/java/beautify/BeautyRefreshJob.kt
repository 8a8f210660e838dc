package beautify

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The refresh app.navigation.ActionLambda kind 10 launches on the view model's scope: the style
 * list is written again with the view model's current selection, so the screen redraws it.
 * continuation is the launcher's (null for a fresh launch).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun BeautyRefreshJob(viewModel: BeautifyViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.updateStyleState(viewModel.selectedPosition, viewModel.styleListState.value.styles)
}
