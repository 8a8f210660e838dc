/*
 * Language screen snapshot: the available list and current pick, null until chosen.
 */
package app.settinglanguage

import model.Language

data class LanguageSettingState(
    val listLanguage: List<Language>,
    val currentLanguage: Language?
)
