/*
 * Emits one NavigateToResult event carrying the result and origin image paths, two feature labels
 * chosen by isHairFeature, and the selected category tag.
 */
package app.avatar

internal suspend fun launchStyleRequest(viewModel: ClothesGenerateViewModel) {
    viewModel.eventChannel.send(
        NavigateToResult(
            viewModel.uiStateFlow.value.resultImagePath,
            viewModel.uiStateFlow.value.imageOriginPath,
            if (viewModel.uiStateFlow.value.isHairFeature) "hair" else "outfit",
            if (viewModel.uiStateFlow.value.isHairFeature) "Hair" else "outfit",
            viewModel.uiStateFlow.value.selectedCategoryTag,
        ),
    )
}
