package app.settinglanguage

import app.prefs2.AppPrefs

/** Saves the chosen language code where the first-open choice is saved (AppPrefs "language_code"). */
fun AppPrefs.saveLanguageCode(code: String) {
    languageCode = code
}

