/*
 * Restores the origin image, sends NoneTitleColor(true), then sends CloseEvent, in that order on
 * the event channel.
 */
package app.avatar

internal suspend fun showTrackAndClose(viewModel: ClothesGenerateViewModel) {
    viewModel.eventChannel.send(UpdateImageDisplay(viewModel.uiStateFlow.value.imageOriginPath))
    viewModel.eventChannel.send(NoneTitleColor(true))
    viewModel.eventChannel.send(CloseEvent)
}
