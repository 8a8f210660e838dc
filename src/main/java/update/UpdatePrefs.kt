package update

import android.content.SharedPreferences

/** The in-app update's own preferences file ("in_app_update_prefs"), set on first use. */
object UpdatePrefs {
    @JvmField
    var sharedPreferences: SharedPreferences? = null

    /** The same preferences under the name the splash's remote config sync sets them by. */
    var prefs: SharedPreferences?
        get() = sharedPreferences
        set(value) { sharedPreferences = value }
}
