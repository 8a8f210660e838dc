package prefs

import android.content.Context
import android.content.SharedPreferences

/** The beautify feature's preferences (remote-config ad flags such as show_all_down_o_reward). */
class PrefStore(context: Context) {
    val sharedPreferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        context.applicationContext.packageName + "_beautify_pref", Context.MODE_PRIVATE
    )

    /** The same preferences under the name the splash's remote config sync writes them by. */
    val sharePref: SharedPreferences get() = sharedPreferences
}
