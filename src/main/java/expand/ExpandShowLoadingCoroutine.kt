/*
 * Emits the generating text, then the done event, and then clears both loading flags.
 */
package expand

suspend fun ExpandViewModel.expandShowLoading() {
    eventChannel.send(LoadingText(R.string.exp_generating))
    eventChannel.send(LoadingDone)
    uiState.value = uiState.value.copy(isLoading = false, isGenerating = false)
}
