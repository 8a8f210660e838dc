package utils

import admodel.AdInterstitial
import admodel.SharedRewardAd
import android.app.Activity
import app.ads6.AdCallback
import app.ads6.AdManager
import app.billing.BillingManager
import prefs.AppPreferences

/**
 * The fitting reward flow's helpers: the preferences that hold its flags and counters, the host's
 * provider of a ready reward ad (null when the host gives none), and requestReward, which loads the
 * next reward ad into SharedRewardAd when the user is unpaid and either reward flag is on.
 */
class RewardUtils(val pref: AppPreferences, private val provider: RewardAdProvider? = null) {
    class RewardAdProvider(val rewardAd: (() -> AdInterstitial?)?)

    fun rewardAdProvider(): RewardAdProvider? = provider

    fun requestReward(activity: Activity) {
        val prefs = pref.preferences()
        val show = prefs.getBoolean("show_fitting_gen_o_reward", true)
        val showHigh = prefs.getBoolean("show_fitting_gen_o_reward_high", true)
        if (BillingManager.getInstance().isPurchased || (!show && !showHigh)) return
        val adUnitId = if (showHigh) "<REWARD_HIGH_AD_UNIT_ID>" else "<REWARD_AD_UNIT_ID>"
        SharedRewardAd.a = AdManager.getInstance().loadRewardAd(activity, adUnitId, object : AdCallback() {})
    }
}
