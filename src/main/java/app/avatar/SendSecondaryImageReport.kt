/*
 * Shows the compare and report controls, then displays the result image path, as the counterpart
 * of sendPrimaryImageReport.
 */
package app.avatar

internal suspend fun sendSecondaryImageReport(viewModel: ClothesGenerateViewModel) {
    viewModel.eventChannel.send(UpdateCompareVisibility(true))
    viewModel.eventChannel.send(UpdateReportVisibility(true))
    viewModel.eventChannel.send(UpdateImageDisplay(viewModel.uiStateFlow.value.resultImagePath))
}
