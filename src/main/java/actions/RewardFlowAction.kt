package actions

import android.app.Activity
import utils.RewardUtils

/** Runs after a reward flow; kind 22 (fitting) asks for the next reward ad. */
class RewardFlowAction(private val rewardUtils: RewardUtils, private val kind: Int, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        if (kind == 22) rewardUtils.requestReward(activity)
    }
}
