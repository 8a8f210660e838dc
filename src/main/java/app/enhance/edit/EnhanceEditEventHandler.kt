/*
 * Turns each one-shot event from the edit screen into an action on the bound activity: navigating
 * back or on to a result, sending an email report, showing failure text, opening dialogs, or
 * swapping the shown image. The event type is matched by a chain of `is` checks, and any type the
 * chain does not list ends in an exception. The progress branches share `activity.contentHelper`
 * with ShowProgressDialog: ShowProgress creates or reuses the dialog there, and DismissProgress
 * dismisses whatever it holds. Dialog buttons get EnhanceEditLambda callbacks, with indices 0 and
 * 1 for GenerationDone and 4 and 5 for RequestAdsReward.
 */
package app.enhance.edit

import android.content.Intent
import analytics.Analytics
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dispatch2.ViewUtils
import ui.binding.ExpandedItemBinding
import com.google.android.gms.internal.measurement.Y1_2
import com.google.android.gms.internal.measurement.w1_2
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.elrino.aisupercam.ui.camera.CameraActivity
import analytics.ImageStore
import analytics.SwitchAction
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.launcher.FeatureLauncher
import app.modules.AppServices
import dialog.ContentDialogType as RewardType

    /**
     * Keeps a strong reference to the activity, but both navigation branches read it through a
     * WeakReference and do nothing when get() returns null.
     */
    class EnhanceEditEventHandler(val activity: EnhanceEditActivity) : FlowCollector<EnhanceEditEvent> {

        override suspend fun emit(value: EnhanceEditEvent) {
            if (value is NavigateBack) {
                var analytics = AppServices.actionConfig
                var showAd = value.imagePath
                var targetContext: Reference<EnhanceEditActivity> = WeakReference(activity)
                var context = targetContext.get()
                if (context != null) {
                    // The navigation tracking call runs only when imagePath is non-null, while the
                    // launch below runs either way.
                    if (showAd != null) {
                        Analytics.trackNavigation()
                        var clickMenu = "KEY_FEATURE_OPEN_ALL"
                        var mode2 = "KEY_FEATURE_OPEN_ALL"
                        if (clickMenu != mode2) {
                            var defaultTime = System.currentTimeMillis()
                            var waitForJavaOwners = defaultTime
                            Analytics.featureStartTime = waitForJavaOwners
                        }
                    }
                    var target = SwitchAction(3)
                    // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target screen
                    // to the front and clears the screens above it, instead of stacking a new
                    // copy.
                    FeatureLauncher.launchFeatureWithAd(context, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, null, true, false, target, 20)

                }
            } else if (value is NavigateToResult) {
                val targetActivity = value.resultPath
                var intent = targetActivity
                // With a null resultPath the whole event does nothing, so nothing is logged and
                // the screen stays open.
                if (intent != null) {
                    var synchronized = AppServices.actionConfig
                    var phoneNumber = WeakReference(activity)
                    var resultIntent = "enhance"
                    // The feature name is set before the weak reference is checked, so it is
                    // recorded even when no activity is left to navigate from.
                    Analytics.setFeature(resultIntent)

                    var value3 = value.isSingleFeature
                    var activity3 = phoneNumber.get()
                    if (activity3 != null) {
                        var mode2 = "enhance"

                        Analytics.logFeature(mode2)
                        var analyticsEnabled = System.currentTimeMillis()
                        Analytics.featureStartTime = analyticsEnabled
                        // Saves the result path, paired with a value computed from that same path,
                        // before any screen change.
                        ImageStore.setImagePaths(intent to com.facebook.appevents.l_2.m(intent))
                        // Only for a non-single feature is another screen launched before
                        // finishing.
                        if (value3 == false) {
                            var staticVar = CameraActivity::class.java

                            w1_2.o(staticVar, activity3, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, "", false, SwitchAction(2), 8)
                        }
                        // Finish runs whether or not the camera screen was started, so a handled
                        // result always closes the edit screen.
                        activity3.finish()
                    }
                }
            } else if (value is OpenEmailReport) {
                var feedback = activity
                var message = value.recipient
                var clickMenu = value.subject
                var sysEnabled = value.filePath
                // The email values are passed in the order recipient, file path, subject.
                Y1_2.s(feedback, message, sysEnabled, clickMenu)
            } else if (value is GenerateFailed) {
                // The cast throws if the activity's binding is not an ExpandedItemBinding, and
                // this holds in every branch that casts it.
                var contentDialogHelper = activity.binding as ExpandedItemBinding
                var message2 = contentDialogHelper.tvGenerateFailed
                ViewUtils.showFadingText(message2, null)
            } else if (value is GenerationDone) {
                var contentDialogHelper2 = activity
                var v9 = EnhanceEditLambda(contentDialogHelper2, 0)
                // The first callback sends ReportRequest and the second sends CompareRequest.
                contentDialogHelper2.showContentDialog(true, RewardType.ServiceFailure, v9, EnhanceEditLambda(contentDialogHelper2, 1))
            } else if (value is ShowProgress) {
                var application = activity
                var androidContext = application.lifecycleScope
                var enabledState = Dispatchers.Main
                var mainDispatcher = ShowProgressDialog(activity)

                // Showing touches views, so it runs on the main dispatcher, and lifecycleScope
                // cancels it if the activity is destroyed first.
                androidContext.launch(enabledState) { mainDispatcher.show() }
            } else if (value is DismissProgress) {
                var dialogHelper4 = activity.contentHelper
                // Does nothing if no progress dialog was ever created.
                dialogHelper4?.dismiss()
            } else if (value is RequestAdsReward) {
                var purchaseExpiredEvent1 = activity
                var contentDialogHelper3 = 4
                // Index 4 posts WatchRewardAd to the UI thread, and index 5 falls into
                // EnhanceEditLambda's default branch, which sends RetryRequest.
                purchaseExpiredEvent1.showContentDialog(false, RewardType.ShowAdsReward, EnhanceEditLambda(purchaseExpiredEvent1, contentDialogHelper3), EnhanceEditLambda(purchaseExpiredEvent1, 5))
            } else if (value is AppOpenManager) {
                var isHidden = activity.binding as ExpandedItemBinding
                var hideCompare = value.isHidden
                // Exactly one of iconView and arrowView is visible: isHidden true shows arrowView
                // and hides iconView, and false does the reverse. EnhanceEditStateCollector sets
                // the same pair from showOriginalImage.
                var int = if (hideCompare) View.INVISIBLE else View.VISIBLE
                isHidden.iconView.setVisibility(int)
                var binding2 = activity.binding as ExpandedItemBinding
                var int2 = if (hideCompare) View.VISIBLE else View.INVISIBLE
                binding2.arrowView.setVisibility(int2)
            } else {
                // Reached by any EnhanceEditEvent subtype that the chain above does not list.
                throw NoWhenBranchMatchedException()
            }
        }
    }

// The failed-message text of the enhance layout (ExpandedItemBinding names it by role).
internal val ExpandedItemBinding.tvGenerateFailed: android.widget.TextView get() = titleText
