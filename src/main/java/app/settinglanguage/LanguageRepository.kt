package app.settinglanguage

import app.config8.AppStartManager
import app.prefs2.AppPrefs
import model.Language

/**
 * The settings language screen's repository: the app preferences the chosen code is saved in, and
 * the language list the app hands the first-open language screens.
 */
class LanguageRepository(
    @JvmField
    val sharePref: AppPrefs,
) {
    fun listLanguage(): List<Language> =
        AppStartManager.requireConfig().languageConfig.listLanguage.filterIsInstance<Language>()

    /** The saved language's row: the same code, else the same language part ("en" is "en-US"). */
    fun currentLanguage(listLanguage: List<Language>): Language? {
        val code = sharePref.languageCode
        return listLanguage.find { it.code == code }
            ?: listLanguage.find { it.code.substringBefore('-') == code.substringBefore('-') }
    }
}
