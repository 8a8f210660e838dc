package app.android

import app.prefs2.AppPrefs
import com.elrino.aisupercam.App
import settings.SettingsProvider

/** The app's shared singletons; commonModule provides the app preferences (AppPrefs), built once. */
object Modules {
    val commonModule = CommonModule()

    class CommonModule {
        fun provide(): AppPrefs =
            AppPrefs.instance ?: synchronized(this) {
                AppPrefs.instance ?: AppPrefs(SettingsProvider.application as App).also { AppPrefs.instance = it }
            }
    }
}
