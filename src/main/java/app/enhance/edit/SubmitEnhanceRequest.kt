/*
 * Sends NavigateToResult built from the current UI state. Before any successful generation there
 * is no result path, so the original path is sent in its place.
 */
package app.enhance.edit

internal class SubmitEnhanceRequest(
    private val viewModel: EnhanceEditViewModel,
) {
    suspend operator fun invoke() {
        viewModel.events.send(
            EnhanceEditViewModel.FeatureEvent.NavigateToResult(
                resultImagePath = viewModel.uiState.value.resultImagePath ?: viewModel.uiState.value.originalImagePath,
                originalImagePath = viewModel.uiState.value.originalImagePath,
                isSingleFeature = viewModel.uiState.value.isSingleFeature,
            ),
        )
    }
}
