package app.fitting.edit

import android.view.View
import app.dispatch2.ViewUtils
import app.style.model.ClothItem
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import contentdialog.FittingContentDialog
import fitting.FittingEditUiState
import fitting.FittingExitResult
import fitting.GenerateError
import fitting.GenerateLoading
import fitting.GenerateSuccess
import model.StyleItem
import kotlinx.coroutines.CoroutineScope
import tracking.AnalyticsEvents

/** The edit screen's list item for a style: the garment image is its thumbnail. */
internal fun StyleItem.toClothItem() = ClothItem(id.toString(), name, imagePath, imagePath, type, optionType)

/** Applies each generation status (loading, success, error) to the edit screen. */
class ScreenStateCoroutine(private val activity: VslEditFittingsActivity, continuation: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(status: Any?) {
        when (status) {
            is GenerateLoading -> {
                activity.setLoadingVisible(true)
                activity.setControlsEnabled(true)
            }
            is GenerateSuccess -> {
                with(activity.binding.fittingView) {
                    setIconReportAlpha(1f)
                    setEnableCompare(true)
                    setEnableReport(true)
                    setReportIconAlphaReduce(false)
                }
                activity.viewModel.hasPendingAction = false
                activity.setLoadingVisible(false)
                activity.setControlsEnabled(false)
                activity.editAdapter.selectPosition(activity.selectedIndex)
                activity.updateTitleColor()
                // A missing count reads as 0, so the first success stores 1.
                val prefs = activity.viewModel.preferences.preferences()
                prefs.edit().putInt("KEY_CURRENT_TIME_GEN_FITTING", prefs.getInt("KEY_CURRENT_TIME_GEN_FITTING", 0) + 1).apply()
            }
            is GenerateError -> {
                activity.setLoadingVisible(false)
                activity.setControlsEnabled(false)
                if (!Y1_2.o()) {
                    ViewUtils.showFadeIn(activity.binding.txtTitleFailed)
                } else if (activity.viewModel.isFailLimitReached()) {
                    // Past the fail limit a service-failure dialog replaces the inline message.
                    activity.showContentDialog(FittingContentDialog.ServiceFailure, { activity.finish() })
                } else {
                    val prefs = activity.viewModel.preferences.preferences()
                    prefs.edit().putInt("count_time_gen_fail", prefs.getInt("count_time_gen_fail", 0) + 1).apply()
                    ViewUtils.showFadeIn(activity.binding.txtTitleFailed)
                }
                // While the shown image is still the original, no style shows as chosen.
                val state = activity.viewModel.generateStateFlow.value
                if (state.originalImagePath == state.displayImagePath) {
                    activity.selectedIndex = -1
                    activity.editAdapter.selectPosition(activity.selectedIndex)
                    activity.updateTitleColor()
                }
            }
            else -> {
                activity.setLoadingVisible(false)
                activity.setControlsEnabled(false)
            }
        }
    }
}

/** Handles the view model's one-off events: an exit closes the screen. */
class EventHandlerCoroutine(private val activity: VslEditFittingsActivity, continuation: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        if (event is FittingExitResult) activity.finish()
    }
}

/** Shows the loading views while generating and the report/compare controls the state allows. */
class LoadingStateCoroutine(private val activity: VslEditFittingsActivity, continuation: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val state = value as FittingEditUiState
        val isLoading = state.isGenerating
        // Toggled only when the wanted state differs from the shown one.
        if (isLoading != (activity.binding.vLoading.visibility == View.VISIBLE)) {
            activity.setLoadingVisible(isLoading)
            activity.setControlsEnabled(isLoading)
        }
        if (state.reportButtonVisible) activity.binding.fittingView.setEnableReport(true)
        if (state.compareButtonVisible) activity.binding.fittingView.setEnableCompare(true)
    }
}

/** Puts the styles in the edit list (a tab per garment type) and shows the first type's styles. */
class CategoriesUpdateCoroutine(private val activity: VslEditFittingsActivity, continuation: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val styles = value as List<StyleItem>
        val groups = styles.groupBy { it.type }
        activity.categories = groups.values.map { group -> group.map { it.toClothItem() } }
        activity.binding.tabLayout.setTitles(groups.keys.toList())
        activity.showCategory(0)
    }
}

/**
 * Saves the result to the gallery; on success shows the saved message, logs the download and
 * closes the screen. A failed save leaves the screen open.
 */
class SubmitFittingCoroutine(private val activity: VslEditFittingsActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.viewModel.saveResultImage(activity, activity.resources.displayMetrics.widthPixels) != null) {
            Y1_2.v(activity, activity.getString(2131952632))
            val generatedStyle = activity.viewModel.generateStateFlow.value.generatedStyle
            AnalyticsEvents.logEvent(
                "download",
                "feature_name" to "fitting",
                "style" to (generatedStyle?.name?.lowercase() ?: "none"),
                "option" to (generatedStyle?.optionType ?: "none"),
                "screen" to "style",
            )
            activity.finish()
        }
    }
}
