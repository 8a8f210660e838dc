/*
 * Holds the language list and the current choice, which is null until one is picked.
 */
package onboarding3

import app.language.model.Language

data class LanguageUiState(
    val listLanguage: List<Language>,
    val selectedLanguage: Language?
)
