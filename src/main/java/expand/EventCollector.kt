/*
 * Turns each ExpandEvent for the edit screen into an action on the activity, such as opening a
 * result or all-feature screen, showing a message or dialog, or starting an ad. Event types with
 * no branch throw NoWhenBranchMatchedException.
 */
package expand

import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import dialog.ContentDialogType as ExpandDialogType
import app.di.ServiceLocator
import analytics.FeatureHelper as ResultTracker
import java.lang.ref.WeakReference

class EventCollector(val activity: ExpandEditActivity) {
    fun collect(event: ExpandEvent) {
        val b = activity
        // Confirm dialogs get EditActionCallback ids 2, 3 and 4, service-failure dialogs get 5 and
        // 6, a retry shows an ad before id 1 dispatches AdCompletedIntent, and a reset starts an
        // ad load that holds the activity only weakly.
        when (event) {
            is ReportAction -> {
                ServiceLocator.moduleApi()
                ResultTracker.openAllFeatureFirst(null, WeakReference(b))
            }
            is NavigateToResult -> {
                ServiceLocator.moduleApi()
                val ratio = b.viewModel.selectedRatio
                // A missing selected ratio is passed as an empty string rather than null.
                ResultTracker.openOutpaintingResult(event.resultPath, WeakReference(b),
                    if (ratio != null) ratio.value else "", event.isSingleFeature)
            }
            is NavigationEvent -> Y1_2.r(b, null, null, null, ServiceLocator.getGlobalDependency().supportEmail())
            is ShowFailedMessage -> Y1_2.v(b, event.message)
            is FailedMessage -> Y1_2.v(b, "Generation failed. Please try again.")
            is ConfirmEvent -> b.showDialog(false, false, ExpandDialogType.ConfirmExpand,
                EditActionCallback(b, 2),
                EditActionCallback(b, 3),
                EditActionCallback(b, 4)
            )
            is ServiceFailureEvent -> b.showDialog(true, true, ExpandDialogType.ServiceFailure,
                EditActionCallback(b, 5), EditActionCallback(b, 6)
            )
            is CloseEvent -> b.finishFlow()
            is LoadingEvent -> b.loadingDialog?.dismissIfShowing()
            is RetryEvent -> b.viewModel.showAdThen(WeakReference(b), EditActionCallback(b, 1))
            is ResetEvent -> b.viewModel.adHelper.load(WeakReference(b))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
