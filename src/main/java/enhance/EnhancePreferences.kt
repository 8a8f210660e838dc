package enhance

import android.content.Context
import android.content.SharedPreferences

class EnhancePreferences(context: Context) {

    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            context.packageName + "_enhance_pref",
            Context.MODE_PRIVATE,
        )

    /** The same preferences under the name the enhance view model reads them by. */
    val sharePref: SharedPreferences
        get() = prefs

    fun isShowGenOReward(): Boolean {
        // Defaults to true, so the reward shows until this flag is stored.
        return prefs.getBoolean("show_432_gen_o_reward", true)
    }
}
