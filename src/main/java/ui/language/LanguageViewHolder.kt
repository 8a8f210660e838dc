package ui.language

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for a language row; checks that the inflated layout has the views the adapter binds.
 *
 * @param root Inflated layout with @id/checkboxLanguageItem (CheckBox||ImageView), @id/titleLanguageItem (TextView), and @id/flagLanguageItem (ImageView).
 * @throws IllegalArgumentException if any of the required view IDs are missing.
 */
class LanguageViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    /**
     * These checks run once when the holder is created, so a layout missing an id fails here
     * instead of on a later bind.
     */
    init {
        // findViewById returns null when the id is absent, so each require throws
        // IllegalArgumentException with its message.
        require(root.findViewById<View?>(R.id.checkboxLanguageItem) != null) {
            "Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml"
        }
        require(root.findViewById<View?>(R.id.titleLanguageItem) != null) {
            "Require id titleLanguageItem as TextView for item_language.xml"
        }
        require(root.findViewById<View?>(R.id.flagLanguageItem) != null) {
            "Require id flagLanguageItem as ImageView for item_language.xml"
        }
    }
}
