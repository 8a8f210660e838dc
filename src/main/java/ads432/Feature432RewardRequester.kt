package ads432

import android.app.Activity
import android.content.Context
import reward.RewardPreferences
import reward.requestRewardAd

/** The 432 feature's reward ad: its flags and the request for the next reward ad. */
class Feature432RewardRequester(context: Context) {
    val preferences = RewardPreferences(context, "feature_432_preferences", "show_432_gen_o_reward", "show_432_gen_o_reward_high")

    fun requestReward(activity: Activity, highId: String, id: String, showHigh: Boolean, show: Boolean) =
        requestRewardAd(activity, highId, id, showHigh, show)

    /** The restore module's reward flags from the remote config sync. */
    fun updateRestoreReward(showHigh: Boolean, show: Boolean) = preferences.save(showHigh, show)
}
