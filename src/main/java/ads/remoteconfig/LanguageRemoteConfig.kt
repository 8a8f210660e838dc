package ads.remoteconfig

import app.remoteconfig.BooleanConfigKey
import app.remoteconfig.StringConfigKey

/**
 * The first-open remote-config reads of the language screens (LanguageActivity,
 * ObserveLanguagesListener): the stored remote value of a key, else its default.
 */
object remoteConfig {
    fun getBoolean(key: BooleanConfigKey): Boolean = ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(key)

    fun getString(key: StringConfigKey): String = with(ConfigKeys.DEFAULT_KEYS) { key.getFirstOpenString() }
}

/** The codes of the language list the last language screen built, in list order. */
val languageCodes: MutableList<String> = mutableListOf()
