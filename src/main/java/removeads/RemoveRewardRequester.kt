package removeads

import android.app.Activity
import android.content.Context
import reward.RewardPreferences
import reward.requestRewardAd

/** The remove-object feature's reward ad: its flags and the request for the next reward ad. */
class RemoveRewardRequester(context: Context) {
    val preferences = RewardPreferences(context, "remove_preferences", "show_remove_gen_o_reward", "show_remove_gen_o_reward_high")

    fun requestReward(activity: Activity, highId: String, id: String, showHigh: Boolean, show: Boolean) =
        requestRewardAd(activity, highId, id, showHigh, show)
}
