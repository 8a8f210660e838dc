package reward

import admodel.AdInterstitial
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.ads6.AdManager
import app.context.AppContext

/**
 * Preloaded reward ads, kept by the key of their ad unit ids, and the reward switches
 * (PRE_SHOW_REWARD_... / PREF_SHOW_REWARD_...) they are loaded for.
 */
class CacheKeyMap private constructor() {
    val interstitials: MutableMap<String, Any?> = HashMap()

    class Preferences(val sharePref: SharedPreferences)

    private val preferences by lazy {
        val context = AppContext.get()
        Preferences(context.getSharedPreferences(context.packageName + "_pref", Context.MODE_PRIVATE))
    }

    fun preferences(): Preferences = preferences

    /**
     * Loads the reward ad of [adUnitId]; the holder is kept under the key of ([highId], [adUnitId])
     * and filled when the load completes.
     */
    fun loadInterstitial(activity: Activity, adUnitId: String, highId: String): AdInterstitial {
        val key = keyOf(highId, adUnitId)
        val holder = AdManager.getInstance().loadRewardAd(activity, adUnitId, RewardLoadCallback(this, highId, adUnitId, null, false, activity))
        interstitials[key] = holder
        return holder
    }

    companion object {
        private val instance = CacheKeyMap()

        @JvmStatic
        fun getInstance(): CacheKeyMap = instance

        /** The cache key of the ad unit ids, in the order given. */
        @JvmStatic
        fun keyOf(vararg ids: String): String = ids.joinToString("_")
    }
}
