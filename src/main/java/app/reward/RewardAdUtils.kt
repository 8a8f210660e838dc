package app.reward

import admodel.SharedRewardAd
import android.app.Activity
import android.content.Context
import app.ads6.AdCallback
import app.ads6.AdManager
import app.billing.BillingManager
import app.pref.BeautyTemplatePreferences
import java.lang.ref.WeakReference

/**
 * The beauty template's reward ad: its preferences (flags and counters), and preloadRewardAd, which
 * loads the next reward ad into SharedRewardAd when the user is unpaid and either reward flag is on.
 */
class RewardAdUtils(val pref: BeautyTemplatePreferences) {
    suspend fun initialize(context: Context) {
        AdManager.getInstance()
    }

    fun preloadRewardAd(activityRef: WeakReference<Activity>) {
        val activity = activityRef.get() ?: return
        val show = pref.sharePref.getBoolean("show_beauty_template_gen_o_reward", true)
        val showHigh = pref.sharePref.getBoolean("show_beauty_template_gen_o_reward_high", true)
        if (BillingManager.getInstance().isPurchased || (!show && !showHigh)) return
        val adUnitId = if (showHigh) "<REWARD_HIGH_AD_UNIT_ID>" else "<REWARD_AD_UNIT_ID>"
        SharedRewardAd.a = AdManager.getInstance().loadRewardAd(activity, adUnitId, object : AdCallback() {})
    }
}
