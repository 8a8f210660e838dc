/*
 * Reads and writes camera settings in a private SharedPreferences file named after the app package
 * plus the _camera_pref suffix.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import com.elrino.aisupercam.App

class CameraPreferences(context: App) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            context.applicationContext.packageName + "_camera_pref",
            Context.MODE_PRIVATE
        )

    companion object {
        private const val LANGUAGE = "language_code"
        private const val IS_GRID = "is_grid"
        private const val IS_MIRROR_MODE = "is_mirror_mode"
    }

    /**
     * Falls back to en both when the key is missing and when getString returns null.
     */
    fun getLanguageCode(): String = prefs.getString(LANGUAGE, "en") ?: "en"

    fun isGrid(): Boolean = prefs.getBoolean(IS_GRID, false)

    /**
     * Mirror mode defaults to true when unset, unlike grid, which defaults to false.
     */
    fun isMirrorMode(): Boolean = prefs.getBoolean(IS_MIRROR_MODE, true)

    /** Writes the camera settings back with their current values, so the defaults become stored. */
    fun applyCameraDefaults() {
        // apply queues the write in the background and returns without waiting for it to reach
        // disk.
        prefs.edit().putBoolean(IS_GRID, isGrid()).putBoolean(IS_MIRROR_MODE, isMirrorMode()).apply()
    }

    /** Stores the current settings (see applyCameraDefaults). */
    fun save() = applyCameraDefaults()
}
