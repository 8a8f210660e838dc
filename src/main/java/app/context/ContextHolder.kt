package app.context

import android.content.Context
import settings.SettingsProvider

/** The application context (the App sets SettingsProvider.application in onCreate). */
object ContextHolder {
    fun getAppContext(): Context = SettingsProvider.application
}
