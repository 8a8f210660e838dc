package vslprefs

import com.elrino.aisupercam.App
import settings.CameraPreferences
import settings.SettingsProvider

/**
 * The camera screens' shared preferences ("<package>_camera_pref"), where the start also writes
 * the chosen language_code so the camera reads the same language as the app.
 */
object VslPrefs {
    val vslSharePref: CameraPreferences by lazy { CameraPreferences(SettingsProvider.application as App) }
}
