package provider

import app.config.FeatureConfigDelegate
import settings.SettingsProvider
import java.util.Locale

/**
 * What the AI service and its remote config sync take from the app: the app's version name and
 * country code (sent with each AI request) and the feature ads configuration.
 */
object AdManagerProvider {
    data class AppInfo(val versionName: String, val countryCode: String)

    private val featureConfig = FeatureConfigDelegate()

    fun appInfo(): AppInfo {
        val app = SettingsProvider.application
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        return AppInfo(info.versionName.orEmpty(), Locale.getDefault().country)
    }

    fun featureConfig(): Any = featureConfig
}
