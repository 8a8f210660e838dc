/*
 * Suspend callback for a stream of language lists that rewrites the adapter's backing list in
 * place.
 */
package app.settinglanguage

import com.elrino.aisupercam.ui.settinglanguage.SettingLanguageActivity
import model.Language

// Replaces the adapter's items with the collected language list
class LanguageListContinuation(
    private val activity: SettingLanguageActivity,
) : suspend (List<Language>) -> Unit {
    override suspend fun invoke(listLanguage: List<Language>) {
        val adapter = activity.adapter
        val items = adapter.items
        items.clear()
        items.addAll(listLanguage)
        // The whole list changed, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }
}
