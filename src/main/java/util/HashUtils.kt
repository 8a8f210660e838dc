package util

import android.content.SharedPreferences

/**
 * Preference writes shared by the prefs classes (AppPrefs, ClothesPrefs, the language and ad
 * counters): each call stores one value under [key] and applies it. [name] is the name the callers
 * give the preference store ("sharePref"/"sharedPref"); the value is written whatever it is.
 */
object HashUtils {
    @JvmStatic
    fun putString(prefs: SharedPreferences, name: String, key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putInt(prefs: SharedPreferences, name: String, key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, name: String, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
