package enhance

import android.content.Context
import android.content.SharedPreferences

class EnhancePreferences(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            context.packageName + "_enhance_pref",
            Context.MODE_PRIVATE,
        )

    fun isShowGenOReward(): Boolean {
        // Defaults to true, so the reward shows until this flag is stored.
        return prefs.getBoolean("show_432_gen_o_reward", true)
    }
}
