package app.config

import app.prefs2.AppPrefs

/**
 * The feature modules' shared config. Only what the built code calls: its preferences give the
 * app's chosen language, which the feature screens apply in attachBaseContext.
 */
class FeatureConfigDelegate(val preferences: Preferences = Preferences()) {
    class Preferences {
        /** The language the user chose (AppPrefs "language_code", "en" before any choice). */
        fun getSecondaryPrefValue(): String = AppPrefs.instance?.languageCode ?: "en"
    }
}
