package preferences

import android.content.SharedPreferences

/** Writes one value to a preferences file; [owner] names the holder of the file (unused). */
object PrefsWriter {
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, @Suppress("UNUSED_PARAMETER") owner: String, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
