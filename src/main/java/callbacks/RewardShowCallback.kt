package callbacks

import admodel.AdInterstitial
import admodel.SharedRewardAd
import android.app.Activity
import app.ads6.AdCallback
import java.lang.ref.WeakReference
import utils.RewardUtils

/**
 * The reward show's callback: when the show ends (shown, skipped or failed) the used ad is dropped
 * from the shared slot, the user's action goes on and afterReward asks for the next ad. kind names
 * the feature (4 = fitting).
 */
class RewardShowCallback(
    private val rewardAd: AdInterstitial?,
    private val rewardUtils: RewardUtils,
    private val onNextAction: () -> Unit,
    private val activityRef: WeakReference<Activity>,
    private val afterReward: () -> Unit,
    private val kind: Int,
) : AdCallback() {
    override fun onNextAction() {
        if (SharedRewardAd.a === rewardAd) SharedRewardAd.a = null
        onNextAction.invoke()
        afterReward.invoke()
    }
}
