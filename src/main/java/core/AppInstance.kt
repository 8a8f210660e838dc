package core

import android.content.Context
import settings.SettingsProvider

/** The running Application, as the push handler's permission check takes it. */
object AppInstance {
    @JvmStatic
    fun get(): Context = SettingsProvider.application
}
