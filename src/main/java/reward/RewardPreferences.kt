package reward

import admodel.SharedRewardAd
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.ads6.AdCallback
import app.ads6.AdManager
import app.billing.BillingManager

/**
 * One feature's reward ad settings, kept in its own preferences file [name]: the "show reward"
 * flags ([rewardKey], [highRewardKey], both on unless set otherwise).
 */
class RewardPreferences(context: Context, name: String, val rewardKey: String = "", val highRewardKey: String = "") {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun isRewardEnabled(): Boolean = sharedPreferences.getBoolean(rewardKey, true)

    fun isHighRewardEnabled(): Boolean = sharedPreferences.getBoolean(highRewardKey, true)

    /** Stores the two flags as the remote config sync hands them on (the high one first). */
    fun save(showHigh: Boolean, show: Boolean) = sharedPreferences.edit().putBoolean(highRewardKey, showHigh).putBoolean(rewardKey, show).apply()
}

/**
 * Loads the next reward ad into SharedRewardAd for an unpaid user when a flag allows it: the high
 * unit [highId] when [showHigh], else [id]; nothing when both flags are off.
 */
fun requestRewardAd(activity: Activity, highId: String, id: String, showHigh: Boolean, show: Boolean) {
    if (BillingManager.getInstance().isPurchased || (!show && !showHigh)) return
    SharedRewardAd.a = AdManager.getInstance().loadRewardAd(activity, if (showHigh) highId else id, object : AdCallback() {})
}
