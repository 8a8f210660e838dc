package prefs

import android.content.Context
import android.content.SharedPreferences

/** The beautify feature's preferences (remote-config ad flags such as show_all_down_o_reward). */
class PrefStore(context: Context) {
    val sharedPreferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        context.applicationContext.packageName + "_beautify_pref", Context.MODE_PRIVATE
    )
}
