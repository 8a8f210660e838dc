package global

import android.app.Application
import settings.SettingsProvider

/** The Application, for code that loads through the application's lifecycle. */
object AppHolder {
    @JvmStatic
    val application: Application get() = SettingsProvider.application
}
