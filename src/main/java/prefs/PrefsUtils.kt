package prefs

import android.content.SharedPreferences

/**
 * Preference write helper of the expand preferences. The name argument only says which store the
 * caller means ("sharePref"); the value goes into the preferences passed in.
 */
object PrefsUtils {
    fun putInt(prefs: SharedPreferences, name: String, key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
