/*
 * Maps an integer action id to one operation on an ExpandEditActivity, so dialogs and ad flows can
 * be given a plain Function0. Most ids dispatch an intent to the activity's view model, id 8
 * builds that view model, and any id outside 0 to 10 shows an ad and then runs id 0, which starts
 * generation.
 */
package expand

import analytics.Analytics
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import app.di.ServiceLocator
import java.lang.ref.WeakReference

class EditActionCallback(val activity: ExpandEditActivity, val actionId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val b = activity
        when (actionId) {
            0 -> b.startGenerate()
            1 -> b.viewModel.dispatch(AdCompletedIntent, b)
            2 -> b.viewModel.dispatch(ConfirmAcceptedIntent, b)
            3 -> b.viewModel.dispatch(ConfirmDismissedIntent, null)
            4 -> b.viewModel.dispatch(ConfirmDismissedIntent, null)
            5 -> b.viewModel.dispatch(FailureClosedIntent, null)
            6 -> b.viewModel.dispatch(FailureRetriedIntent, null)
            7 -> {
                // Resets the stored failed-generation count to zero before leaving, so the limit
                // checked in GenerateFailureTask starts over.
                ServiceLocator.appModule.actionConfig.setCountGenFailed(0)
                ServiceLocator.moduleApi()
                val activity = activity
                val enablePremium = activity.viewModel.savedPrompt ?: ""
                val bundlePathImg = activity.viewModel.savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_AFTER_GEN")
                if (!activity.isFinishingFlag) {
                    if ("KEY_FEATURE_OPEN_ALL" != "KEY_FEATURE_OPEN_ALL") {
                        val tracker = Analytics.tracker
                        Analytics.startTime = System.currentTimeMillis()
                    }
                    // CLEAR_TOP together with SINGLE_TOP brings an existing all-feature screen
                    // forward instead of stacking a new copy of it.
                    AllFeatureActivity.startAllFeature(
                        activity,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    activity.finish()
                }
                activity.finish()
            }
            8 -> {
                // Builds the view model from the locator's factory against this activity's store,
                // so repeated calls get the same ExpandViewModel for as long as the store lives.
                val factory = ServiceLocator.viewModelFactoryHolder.factory
                return ViewModelProvider.create(
                    b.viewModelStore,
                    factory,
                    b.defaultViewModelCreationExtras
                )[ExpandViewModel::class]
            }
            9 -> return null
            // Nothing happens when no result image path was saved; otherwise hasSaved is set after
            // the call.
            10 -> b.viewModel.savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_AFTER_GEN")?.let {
                Y1_2.s(b, ServiceLocator.getGlobalDependency().supportEmail(), it,
                    "${ServiceLocator.getGlobalDependency().appName()} - Expand"
                )
                b.hasSaved = true
            }
            else -> b.viewModel.showAdThen(WeakReference<ExpandEditActivity>(b), EditActionCallback(b, 0))
        }
        return Unit
    }
}
