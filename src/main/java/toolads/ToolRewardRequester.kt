package toolads

import android.app.Activity
import android.content.Context
import reward.RewardPreferences
import reward.requestRewardAd

/** The tools' reward ad: its flags and the request for the next reward ad. */
class ToolRewardRequester(context: Context) {
    val preferences = RewardPreferences(context, "tool_preferences", "show_tool_gen_o_reward", "show_432_gen_o_reward_high")

    fun requestReward(activity: Activity, highId: String, id: String, showHigh: Boolean, show: Boolean) =
        requestRewardAd(activity, highId, id, showHigh, show)
}
