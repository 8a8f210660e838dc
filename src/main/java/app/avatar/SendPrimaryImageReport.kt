/*
 * Hides the compare and report controls, then shows the origin image, as the counterpart of
 * sendSecondaryImageReport.
 */
package app.avatar

internal suspend fun sendPrimaryImageReport(viewModel: ClothesGenerateViewModel) {
    viewModel.eventChannel.send(UpdateCompareVisibility(false))
    viewModel.eventChannel.send(UpdateReportVisibility(false))
    viewModel.eventChannel.send(UpdateImageDisplay(viewModel.uiStateFlow.value.imageOriginPath))
}
