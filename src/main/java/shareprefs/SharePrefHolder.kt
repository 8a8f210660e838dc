package shareprefs

import com.elrino.aisupercam.App
import settings.CameraPreferences
import settings.SettingsProvider

/** The camera preferences of the app, built on first use from the Application. */
object SharePrefHolder {
    @JvmStatic
    val vslSharePref: CameraPreferences by lazy { CameraPreferences(SettingsProvider.application as App) }
}
