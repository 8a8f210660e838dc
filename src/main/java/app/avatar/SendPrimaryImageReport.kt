package app.avatar

/**
 * Shows the original image with compare and report both turned off.
 */
internal suspend fun sendPrimaryImageReport(viewModel: ClothesGenerateViewModel) {
    viewModel.eventChannel.send(UpdateCompareVisibility(showCompare = false))
    viewModel.eventChannel.send(UpdateReportVisibility(enabled = false))
    viewModel.eventChannel.send(UpdateImageDisplay(viewModel.uiStateFlow.value.imageOriginPath))
}
