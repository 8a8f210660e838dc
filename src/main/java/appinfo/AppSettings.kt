package appinfo

import android.content.Context
import java.util.Locale
import settings.SettingsProvider

/** The app's version name and the user's country code, sent with every AI request. */
class AppSettings(private val context: Context) {
    fun getAppVersion(): String = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull() ?: ""

    fun getCountryCode(): String = Locale.getDefault().country

    companion object {
        @JvmStatic
        fun getInstance(): AppSettings = AppSettings(SettingsProvider.application)
    }
}
