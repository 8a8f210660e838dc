package app.permission

import android.content.Context
import android.content.SharedPreferences

/** The preferences file of the storage permission flow ("KEY_REQUEST_STORAGE"). */
class PreferencesManager(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("preferencesManager", Context.MODE_PRIVATE)
}
