package app.context

import android.content.Context
import settings.SettingsProvider

/** The application context, for code that has no Context of its own. */
object AppContext {
    @JvmStatic
    fun get(): Context = SettingsProvider.application
}
