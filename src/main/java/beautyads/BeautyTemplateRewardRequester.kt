package beautyads

import android.app.Activity
import android.content.Context
import reward.RewardPreferences
import reward.requestRewardAd

/** The beauty template's reward ad: its flags and the request for the next reward ad. */
class BeautyTemplateRewardRequester(context: Context) {
    val preferences = RewardPreferences(context, "beauty_template_preferences", "show_beauty_template_gen_o_reward", "show_beauty_template_gen_o_reward_high")

    fun requestReward(activity: Activity, highId: String, id: String, showHigh: Boolean, show: Boolean) =
        requestRewardAd(activity, highId, id, showHigh, show)

    /** The beauty template's reward flags from the remote config sync. */
    fun updateBeautyTemplateReward(showHigh: Boolean, show: Boolean) = preferences.save(showHigh, show)
}
