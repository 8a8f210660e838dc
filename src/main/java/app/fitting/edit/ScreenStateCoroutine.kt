/*
 * Renders an EditResult onto the edit screen. Loading shows the overlay. Success enables the
 * report and compare icons, resets the pending-action and reward flags, reselects the chosen
 * style, counts the generation and may show an ad. An error hides loading and reports the failure,
 * and any other state just hides loading.
 */
package app.fitting.edit

import app.dialog.DialogType
import app.dispatch2.ViewUtils
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import java.lang.ref.WeakReference

fun applyScreenState(state: EditResult, activity: VslEditFittingsActivity) {
    val activity2 = activity
    when (state) {
        is EditLoading -> {
            // setControlsEnabled gets true while loading and false in every other branch, which
            // matches applyLoadingState passing isGenerating.
            activity2.setLoadingVisible(true)
            activity2.setControlsEnabled(true)
        }

        is EditSuccess -> {
            with(activity.getBinding().fittingView) {
                setIconReportAlpha(1f)
                setEnableCompare(true)
                setEnableReport(true)
                setReportIconAlphaReduce(false)
            }
            activity2.viewModel.hasPendingAction = false
            activity2.viewModel.rewardShown = false
            activity2.setLoadingVisible(false)
            activity2.setControlsEnabled(false)
            activity.getEditAdapter().selectPosition(activity.selectedIndex)
            activity2.updateTitleColor()
            val viewModel = activity2.viewModel
            val weakActivity = WeakReference(activity)
            val preferences = viewModel.preferences
            // The count is read again after the write and raised by one for the check. With
            // fitting_gen_free_times at 3, the first three successes check 2, 3 and 4, so the ad
            // first shows on the third. With the default of 1, it shows on the first.
            val genCount = preferences.getPrefs().getInt("KEY_CURRENT_TIME_GEN_FITTING", 0) + 1
            preferences.getPrefs().edit().putInt("KEY_CURRENT_TIME_GEN_FITTING", genCount).apply()
            // the ad is shown once the generation count passes the free generations
            if (viewModel.isAdEnabled() &&
                preferences.getPrefs().getInt("KEY_CURRENT_TIME_GEN_FITTING", 0) + 1 >
                preferences.getPrefs().getInt("fitting_gen_free_times", 1)
            ) {
                viewModel.adManager.showAd(weakActivity)
            }
        }

        is EditError -> {
            activity2.setLoadingVisible(false)
            activity2.setControlsEnabled(false)
            // This follows the same fail-count and dialog rules as ShowFailedMessage in
            // handleEditEvent.
            if (!Y1_2.o()) {
                ViewUtils.showFadeIn(activity.getBinding().txtTitleFailed)
            } else {
                if (activity.viewModel.isFailLimitReached) {
                    activity.showContentDialog(DialogType.ServerError, ProcessingException(activity, 1), ProcessingException(activity, 2), false, true)
                } else {
                    val preferences = activity.viewModel.preferences
                    val failCount = preferences.getPrefs().getInt("count_time_gen_fail", 0) + 1
                    preferences.getPrefs().edit().putInt("count_time_gen_fail", failCount).apply()
                    ViewUtils.showFadeIn(activity.getBinding().txtTitleFailed)
                }
                // Only reached when Y1_2.o() is true. If the displayed image is still the
                // original, no result is showing, so the selection is cleared to -1 and the title
                // color is refreshed.
                if (activity.viewModel.generateState.value.originalImagePath == activity.viewModel.generateState.value.displayImagePath) {
                    activity.selectedIndex = -1
                    activity.getEditAdapter().selectPosition(activity.selectedIndex)
                    activity2.updateTitleColor()
                }
            }
        }

        else -> {
            activity2.setLoadingVisible(false)
            activity2.setControlsEnabled(false)
        }
    }
}
