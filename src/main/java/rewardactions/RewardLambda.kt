package rewardactions

import reward.RewardCallback

/** Reward follow-ups by kind; kind 4 runs the callback of the action the ad unlocked. */
class RewardLambda(val kind: Int, val callback: RewardCallback) : () -> Unit {
    override fun invoke() {
        if (kind == 4) callback()
    }
}
