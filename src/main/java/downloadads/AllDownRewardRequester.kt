package downloadads

import android.app.Activity
import android.content.Context
import reward.RewardPreferences
import reward.requestRewardAd

/** The "download all" reward ad: its ad units (adSource), its flags and the request for the next reward ad. */
class AllDownRewardRequester(context: Context) {
    class AdUnits {
        fun allDownRewardHighId(): String = "<REWARD_HIGH_AD_UNIT_ID>"
        fun allDownRewardId(): String = "<REWARD_AD_UNIT_ID>"
    }

    class AdSource(val adUnits: AdUnits = AdUnits())

    val adSource = AdSource()
    val preferences = RewardPreferences(context, "all_down_preferences", "show_all_down_o_reward", "show_all_down_o_reward_high")

    fun requestReward(activity: Activity, highId: String, id: String, showHigh: Boolean, show: Boolean) =
        requestRewardAd(activity, highId, id, showHigh, show)

    /** The download reward flags from the remote config sync. */
    fun updateDownloadReward(showHigh: Boolean, show: Boolean) = preferences.save(showHigh, show)
}
