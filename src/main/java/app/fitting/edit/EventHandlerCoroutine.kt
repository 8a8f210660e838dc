/*
 * Turns each EditEvent from the fitting view model into an action on the edit activity, such as
 * navigation, dialogs, loading visibility, saving or recording a generation failure. The when
 * covers every event type, and Idle does nothing. ShowLoading and LoadFittingAction are the pair
 * that show and hide the loading overlay.
 */
package app.fitting.edit

import ads3.FittingPrefs
import app.config.FeatureConfigDelegate
import app.dialog.DialogType
import app.navigation.FittingNavigator
import app.dispatch2.ViewUtils
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import app.android.KoinHelper
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext

fun handleEditEvent(event: EditEvent, activity: VslEditFittingsActivity) {
    when (event) {
        is FittingRoute -> FittingNavigator.openAllFeatureScreen(activity, null)
        is OpenFitting -> {
            activity.viewModel.openFitting(activity, null)
        }
        is LaunchExternal -> {
            // The launchingExternal flag is set before Y1_2.r runs. Y1_2.r receives the file
            // provider authority read from the Koin-registered FeatureConfigDelegate.
            FittingPrefs.getInstance().launchingExternal = true
            Y1_2.r(
                activity,
                null,
                null,
                null,
                KoinHelper.koin(GlobalContext).get<FeatureConfigDelegate>(FeatureConfigDelegate::class, null, null).featureConfig.getFileProviderAuthority(),
            )
        }
        is ShowToastMessage -> {
            Y1_2.v(
                activity,
                activity.getString(2131952629),
            )
        }
        is ShowFailedMessage -> {
            // When Y1_2.o() is false, the failure title fades in and the fail counter is left
            // alone. Otherwise the fail limit is checked first.
            if (!Y1_2.o()) {
                ViewUtils.showFadeIn(activity.getBinding().txtTitleFailed)
            } else if (activity.viewModel.isFailLimitReached) {
                // At the limit, a server-error dialog opens instead of the title, and the counter
                // is not raised.
                activity.showContentDialog(DialogType.ServerError, ProcessingException(activity, 1), ProcessingException(activity, 2), false, true)
            } else {
                val preferences = activity.viewModel.preferences
                // Below the limit, the stored fail count grows by one (for example, 2 becomes 3)
                // before the title fades in.
                val failCount = preferences.getPrefs().getInt("count_time_gen_fail", 0) + 1
                preferences.getPrefs().edit().putInt("count_time_gen_fail", failCount).apply()
                ViewUtils.showFadeIn(activity.getBinding().txtTitleFailed)
            }
        }
        is ShowGeneratePhotoDialog -> {
            VslEditFittingsActivity.showContentDialogDefault(activity, DialogType.GeneratePhoto, ProcessingException(activity, 8), true, true, 4)
        }
        is ShowLoading -> {
            activity.setLoadingVisible(true)
        }
        is LoadFittingAction -> {
            activity.setLoadingVisible(false)
        }
        is SaveFittingAction -> {
            activity.viewModel.saveFitting(WeakReference(activity), ProcessingException(activity, 9))
        }
        is ExploreMore -> {
            activity.viewModel.openAllFeature(activity, event.pathOrigin, event.pathAfterGenerated)
        }
        is Idle -> {}
    }
}
