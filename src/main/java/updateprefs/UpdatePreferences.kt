package updateprefs

import android.content.SharedPreferences

/**
 * The in-app update's preferences ("in_app_update_prefs"). AppUtils.initInAppUpdateManager opens
 * them on first use and keeps any that were already set.
 */
object UpdatePreferences {
    @JvmField
    var sharedPreferences: SharedPreferences? = null

    // The splash's name for the same preferences.
    var prefs: SharedPreferences?
        get() = sharedPreferences
        set(value) { sharedPreferences = value }
}
