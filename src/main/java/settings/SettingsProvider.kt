package settings

import android.app.Application
import android.content.SharedPreferences
import onboarding.SystemConfig

/**
 * The first-open settings: the chosen language, whether the language screen (LFO) and the
 * onboarding are still to show. Screens reach it as settings.SettingsProvider,
 * ads.settings.SettingsProviderHolder and app.settings.SettingsProvider.
 */
class SettingsProvider private constructor(private val owner: Application) {

    private val preferences: SharedPreferences =
        owner.getSharedPreferences(owner.packageName + "_first_open", Application.MODE_PRIVATE)

    private val config = SystemConfig()

    fun getPreferences(): SharedPreferences = preferences

    fun getPrefs(): SharedPreferences = preferences

    fun preferences(): SharedPreferences = preferences

    fun getConfig(): SystemConfig = config

    /** The language screen shows until its Next stores ARG_KEY_SHOW_LFO. */
    fun shouldShowLanguage(): Boolean = !preferences.getBoolean("ARG_KEY_SHOW_LFO", false)

    /** The onboarding shows until AppStartManager.initialize stores ARG_KEY_SHOW_ONBOARDING off. */
    fun shouldShowOnboarding(): Boolean = preferences.getBoolean("ARG_KEY_SHOW_ONBOARDING", true)

    fun isFirstOpen(): Boolean = shouldShowOnboarding()

    fun isFirstLaunch(): Boolean = shouldShowOnboarding()

    companion object {
        /** Set by the App before any screen starts. */
        lateinit var application: Application

        @Volatile
        private var instance: SettingsProvider? = null

        /** One instance for the running Application. */
        @JvmStatic
        fun getInstance(): SettingsProvider =
            instance?.takeIf { it.owner === application }
                ?: synchronized(this) { SettingsProvider(application).also { instance = it } }

        @JvmStatic
        fun instance(): SettingsProvider = getInstance()

        @JvmStatic
        fun getDefault(): SettingsProvider = getInstance()

        @JvmStatic
        fun settingsProvider(): SettingsProvider = getInstance()
    }
}
