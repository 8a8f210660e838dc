/*
 * Handles taps on the enhance edit screen, with the actionId fixed at construction choosing the
 * behaviour. Action 0 starts a generation, possibly behind a reward ad. Action 1 opens the
 * preview. Any other value sends the Reset intent, which the view model turns into an email
 * report.
 */
package app.enhance.edit

import analytics.Analytics
import android.view.View
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import app.modules.AppServices
import dialog.ContentDialogType as RewardType
import tracking.EventTracker as EventLogger

class EnhanceClickListener(
    private val activity: EnhanceEditActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(actionId){
            0->{
                EventLogger.getInstance().log("generate")
                AppServices.onUserAction()
                Analytics.trackScreen("enhance")
                Analytics.trackAction("", "enhance", "enhance")
                // With free generations left, generation starts at once; otherwise the reward
                // preference decides whether an ad runs first.
                if(activity.viewModel.hasFreeGenerations()){
                    activity.viewModel.handleIntent(EnhanceEditIntent.Generate, activity)
                }else{
                    if(activity.viewModel.pref.isShowGenOReward()){
                        // EditActivityAction 4 runs when the ad succeeds and EditActivityAction 5
                        // runs when it fails.
                        activity.requestRewardAd(
                            showLoading = false,
                            reward = RewardType.ShowAdsReward,
                            successCallback = EditActivityAction(activity, 4),
                            failCallback = EditActivityAction(activity, 5)
                        )
                    }else{
                        // Without the reward option, Generate is still sent, and the view model
                        // itself emits ShowPaywall when Y1_2.o() returns true and no free
                        // generation remains.
                        activity.viewModel.handleIntent(EnhanceEditIntent.Generate, activity)
                    }
                }
            }
            1->{
                AppServices.onUserAction()
                Analytics.trackPreview()
                activity.viewModel.handleIntent(EnhanceEditIntent.Report)
            }
            else->{
                activity.viewModel.handleIntent(EnhanceEditIntent.Reset)
            }
        }
    }
}
