/*
 * Replaces the host adapter's items with the given languages, then redraws the whole list.
 */
package onboarding3

import app.language.model.Language
import app.language.LanguageActivity

class LanguageListUpdater(private val languages: List<Language>, private val host: LanguageActivity) {
    fun update() {
        host.languageAdapter.apply {
            items = languages
            notifyDataSetChanged()
        }
    }
}
