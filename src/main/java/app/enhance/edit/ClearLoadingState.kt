/*
 * Ends a generation by sending ClearLoading and then ErrorState to the view model's events, then
 * clears isGenerating in the UI state.
 */
package app.enhance.edit

internal class ClearLoadingState(
    private val viewModel: EnhanceEditViewModel,
) {
    suspend operator fun invoke() {
        viewModel.events.send(EnhanceEditViewModel.FeatureEvent.ClearLoading)
        viewModel.events.send(EnhanceEditViewModel.FeatureEvent.ErrorState)
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isGenerating = false,
        )
    }
}
