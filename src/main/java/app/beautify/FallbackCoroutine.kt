package app.beautify

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs instead of a template generation when there is no network (app/beautify/template/
 * BeautifyTemplateAction type 2): the screen shows the network error.
 */
class FallbackCoroutine(
    val viewModel: BeautifyTemplateViewModel,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateScreenState(ErrorState("No network connection", NETWORK_ERROR))
    }

    companion object {
        /** The code ErrorState carries for a missing connection. */
        const val NETWORK_ERROR = 100
    }
}
