package util

import android.content.SharedPreferences

/**
 * Writes one preference value and applies it at once. The second argument names the preference
 * store at the call ("sharePref", "sharedPref"); the value is written to [prefs] whatever the name.
 */
object HashUtils {
    @JvmStatic
    fun putString(prefs: SharedPreferences, name: String, key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, name: String, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
