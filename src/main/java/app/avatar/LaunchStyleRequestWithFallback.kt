/*
 * Sends the same navigation as launchStyleRequest, except that an empty result path is replaced by
 * the origin image path.
 */
package app.avatar

internal suspend fun launchStyleRequestWithFallback(viewModel: ClothesGenerateViewModel) {
    // For example, resultImagePath "" with imageOriginPath "/a.jpg" gives resultPath "/a.jpg",
    // while a non-empty result path is kept unchanged.
    val resultPath = viewModel.uiStateFlow.value.resultImagePath.ifEmpty {
        viewModel.uiStateFlow.value.imageOriginPath
    }

    viewModel.eventChannel.send(
        NavigateToResult(
            resultPath,
            viewModel.uiStateFlow.value.imageOriginPath,
            if (viewModel.uiStateFlow.value.isHairFeature) "hair" else "outfit",
            if (viewModel.uiStateFlow.value.isHairFeature) "Hair" else "outfit",
            viewModel.uiStateFlow.value.selectedCategoryTag,
        ),
    )
}
