package app.avatar

/**
 * generatedPosition -1 means nothing generated; any other position sends no event.
 */
internal suspend fun resetUnsetSelection(viewModel: ClothesGenerateViewModel) {
    // Only reset if no image has been selected
    if (viewModel.uiStateFlow.value.generatedPosition == -1) {
        viewModel.eventChannel.send(NoneTitleColor(true))
    }
}
