/*
 * Renders a FittingEditUiState onto the edit screen. It syncs the loading overlay, disables the
 * approve and generate buttons while loading, and switches on the report and compare icons when
 * flagged. A successful generation also clears the view model's pending-action and reward flags,
 * reselects the chosen style and refreshes the title color.
 */
package app.fitting.edit

import android.view.View
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity

fun applyLoadingState(state: FittingEditUiState, activity: VslEditFittingsActivity) {
    val activity2 = activity
    val isLoading = state.isGenerating
    val loadingView = activity.getBinding().vLoading
    // The overlay and controls are changed only when the overlay's visibility differs from
    // isGenerating, so a repeated state causes no extra toggling.
    if (isLoading != (loadingView.getVisibility() == View.VISIBLE)) {
        activity2.setLoadingVisible(isLoading)
        activity2.setControlsEnabled(isLoading)
    }
    activity.getBinding().btnApprove.setEnabled(
        state.approveButtonEnabled && !isLoading,
    )
    activity.getBinding().btnGenerate.setEnabled(
        state.generateButtonEnabled && !isLoading,
    )
    // Report and compare are only switched on here, and a false flag leaves them as they were.
    if (state.reportButtonVisible) {
        with(activity.getBinding().fittingView) {
            setIconReportAlpha(1f)
            setEnableReport(true)
            setReportIconAlphaReduce(false)
        }
    }
    if (state.compareButtonVisible) {
        activity.getBinding().fittingView.setEnableCompare(true)
    }
    if (state.generateSuccessState == true) {
        with(activity.getBinding().fittingView) {
            setIconReportAlpha(1f)
            setEnableCompare(true)
            setEnableReport(true)
            setReportIconAlphaReduce(false)
        }
        activity2.viewModel.hasPendingAction = false
        activity2.viewModel.rewardShown = false
        activity.getEditAdapter().selectPosition(activity.selectedIndex)
        activity2.updateTitleColor()
    }
}
