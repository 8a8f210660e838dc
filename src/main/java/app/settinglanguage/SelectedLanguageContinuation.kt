/*
 * Suspend callback that keeps the highlighted row in step with a stream of selected languages.
 */
package app.settinglanguage

import com.elrino.aisupercam.ui.settinglanguage.SettingLanguageActivity
import model.Language

// Moves the adapter's selection mark to the collected language
class SelectedLanguageContinuation(
    private val activity: SettingLanguageActivity,
) : suspend (Language) -> Unit {
    override suspend fun invoke(languageSelected: Language) {
        val adapter = activity.adapter
        // Rows are matched by code; an unchanged selection causes no redraw.
        if (adapter.selectedLanguage != languageSelected) {
            val items = adapter.items
            if (adapter.selectedLanguage != null) {
                // The old selection is located before the field is overwritten below, so its row
                // can be redrawn unselected.
                adapter.notifyItemChanged(items.indexOfFirst { adapter.selectedLanguage!!.code == it.code })
            }
            adapter.notifyItemChanged(items.indexOfFirst { languageSelected.code == it.code })
            adapter.selectedLanguage = languageSelected
        }
    }
}
