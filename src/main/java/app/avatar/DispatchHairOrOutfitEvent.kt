/*
 * Sends ShowHairEvent when the current UI state is the hair feature, otherwise ShowOutfitEvent.
 */
package app.avatar

internal suspend fun dispatchHairOrOutfitEvent(viewModel: ClothesGenerateViewModel) {
    if (viewModel.uiStateFlow.value.isHairFeature) {
        viewModel.eventChannel.send(ShowHairEvent)
    } else {
        viewModel.eventChannel.send(ShowOutfitEvent)
    }
}
