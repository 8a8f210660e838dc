package appaccess

import com.elrino.aisupercam.App
import settings.SettingsProvider

/** The running application, as the app's providers take it. */
object AppProvider {
    @JvmStatic
    fun getApp(): App = SettingsProvider.application as App
}
