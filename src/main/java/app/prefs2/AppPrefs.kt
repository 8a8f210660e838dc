/*
 * Opens one private SharedPreferences file named after the package with a _pref suffix and exposes
 * typed values over it: languageCode falls back to en and failedTimes to 3.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import com.elrino.aisupercam.App
import singleton.SingletonFactory
import util.HashUtils

class AppPrefs(context: App) {
    val prefs: SharedPreferences

    /** The same preferences under the name the splash's remote config sync writes them by. */
    val sharePref: SharedPreferences get() = prefs

    var languageCode: String
        get() = prefs.getString("language_code", "en") ?: "en"
        set(value) {
            // Writes go through HashUtils.putString with the sharePref name; reads come straight
            // from prefs.
            HashUtils.putString(prefs, "sharePref", "language_code", value)
        }

    val failedTimes: Int
        get() {
            return prefs.getInt("failed_times", 3)
        }

    init {
        val prefName = context.applicationContext.packageName + "_pref"
        prefs = context.applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }


    companion object {
        @Volatile
        var instance: AppPrefs? = null
        val holder = SingletonFactory(22)
    }
}
