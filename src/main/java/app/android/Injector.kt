package app.android

import prefs.AppPreferences
import settings.SettingsProvider

/** The fitting module's container as its screens reach it: its preferences (language code, counters). */
object Injector {
    val container = Container()

    class Container {
        fun preferences(): AppPreferences = AppPreferences(SettingsProvider.application)
    }
}
