/*
 * Reads and writes generation-limit and reward settings in a private SharedPreferences file named
 * from the package name plus a fixed suffix. The file is opened on the application context, so the
 * instance does not hold on to the passed context. The getters read the file on every call instead
 * of caching.
 */
package melrerio

import android.content.Context
import android.content.SharedPreferences
import prefs.PrefsUtils

class ExpandPreferences(context: Context) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            context.packageName + "_expand_pref",
            Context.MODE_PRIVATE
        )

    val serviceApiKey: String
        get() = prefs.getString("service_api_key", "") ?: ""
    /**
     * Free generations are counted against expand_gen_free_times, which defaults to 1. With a
     * count of 0 one generation is still free, and with a count of 1 none is.
     */
    val expandCount: Int
        get() = prefs.getInt("count_expand_gen", 0)

    /**
     * Both reward flags default to true when unset, so isRewardEnabled and canUseBonusGen return
     * true until a flag is stored as false.
     */
    val isShow422GenORewardHigh: Boolean
        get() = prefs.getBoolean("show_422_gen_o_reward_high", true)

    val isShow422GenOReward: Boolean
        get() = prefs.getBoolean("show_422_gen_o_reward", true)

    /** Whether a reward ad may unlock a generation: either reward flag is on. */
    fun isRewardEnabled(): Boolean = isShow422GenORewardHigh || isShow422GenOReward

    val sharedPreferences: SharedPreferences get() = prefs

    fun usedFreeTimes(): Int = expandCount

    fun setUsedFreeTimes(count: Int) = setCountExpandGen(count)

    /** A free generation is left today. */
    fun canUseFreeGen(): Boolean = expandCount < prefs.getInt("expand_gen_free_times", 1)

    /** A reward ad may unlock one more. */
    fun canUseBonusGen(): Boolean = isRewardEnabled()

    fun setCountGenFailed(count: Int) {
        PrefsUtils.putInt(prefs, "sharePref", "count_gen_failed", count)
    }

    fun setCountExpandGen(count: Int) {
        PrefsUtils.putInt(prefs, "sharePref", "count_expand_gen", count)
    }
}
