/*
 * Sets the adapter's selected language and redraws only when it changes, so an equal language
 * triggers no refresh.
 */
package onboarding3

import app.language.model.Language
import app.language.LanguageActivity

class SelectedLanguageUpdater(private val language: Language?, private val host: LanguageActivity) {
    fun update() {
        host.languageAdapter.apply {
            if (selectedItem != language) {
                selectedItem = language
                notifyDataSetChanged()
            }
        }
    }
}
