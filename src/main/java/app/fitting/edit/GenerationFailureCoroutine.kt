/*
 * Reports a failed generation by first sending LoadFittingAction, which hides loading, and then
 * ShowFailedMessage with the error's message or a fixed fallback text.
 */
package app.fitting.edit

import com.elrino.aigenerate.network.response.ResponseState

suspend fun generationFailure(viewModel: FittingViewModel, error: ResponseState.Error) {
    viewModel.eventChannel.send(LoadFittingAction)
    viewModel.eventChannel.send(
        ShowFailedMessage(
            error.error.message ?: "Generation failed",
        ),
    )
}
