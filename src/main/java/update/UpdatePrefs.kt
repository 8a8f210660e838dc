package update

import android.content.SharedPreferences

/** The in-app update's own preferences file ("in_app_update_prefs"), set on first use. */
object UpdatePrefs {
    @JvmField
    var sharedPreferences: SharedPreferences? = null
}
