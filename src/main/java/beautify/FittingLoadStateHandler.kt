/*
 * Applies a GenerateState to the beautify screen. Loading shows the loading group and locks
 * compare and report, and success hides the group and unlocks both. An error hides the group,
 * shows a fading failure text and may open a server-error dialog. Every branch calls
 * saveImageToGallery, and only the loading branch scans.
 */
package beautify

import androidx.core.view.isVisible
import app.dispatch.ErrorType
import settings2.BeautifyPrefs
import views.showFadingText

suspend fun BaseBeautifyActivity.fittingLoadStateHandler(state: GenerateState) {
    when (state) {
        is GenerateLoading -> {
            binding.groupLoading.isVisible = true
            binding.txtBeautyGenFalse.isVisible = false
            saveImageToGallery(shouldScan = true)
            binding.fittingView.enableReport = false
            binding.fittingView.enableCompare = false
        }

        is GenerateSuccess -> {
            binding.groupLoading.isVisible = false
            binding.txtBeautyGenFalse.isVisible = false
            saveImageToGallery(shouldScan = false)
            binding.fittingView.iconReportAlpha = 1.0f
            binding.fittingView.enableCompare = true
            binding.fittingView.enableReport = true
            binding.fittingView.reportIconAlphaReduce = false
        }

        is ErrorResult -> {
            binding.groupLoading.isVisible = false
            binding.txtBeautyGenFalse.showFadingText(null)
            // At position -1, compare and report keep their previous state.
            if (viewModel.positionState.value != -1) {
                binding.fittingView.enableReport = true
                binding.fittingView.enableCompare = true
            }
            // Error code 100 skips the failure count and the dialog.
            if (state.errorCode != 100) {
                val countNumberGenFail = (viewModel.genFailStore.get(viewModel.genFailCountKey) as Int?) ?: 0
                val failedTimes = (viewModel.prefs as BeautifyPrefs).sharedPreferences.getInt("failed_times", 1)
                // Needs strictly more failures than the stored limit. With the default of 1, the
                // dialog opens at 2 counted failures, and a missing count reads as 0.
                if (countNumberGenFail > failedTimes) {
                    this@fittingLoadStateHandler.showContentDialog(
                        dialogType = ErrorType.ServerError,
                        actionClick = { repeatLeftGen() },
                        actionClickNavigate = { navigateInternetSetting() },
                        cancelable = true,
                    )
                }
            }
            saveImageToGallery(shouldScan = false)
        }
    }
}
