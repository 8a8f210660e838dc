package genads

import android.app.Activity
import android.content.Context
import reward.RewardPreferences
import reward.requestRewardAd

/** The AI generate feature's reward ad: its flags (rewardSettings) and the request for the next reward ad. */
class GenRewardRequester(context: Context) {
    val rewardSettings = RewardPreferences(context, "gen_preferences", "show_gen_o_reward", "show_gen_o_reward_high")

    fun requestReward(activity: Activity, highId: String, id: String, showHigh: Boolean, show: Boolean) =
        requestRewardAd(activity, highId, id, showHigh, show)
}
