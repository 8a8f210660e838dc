package listeners

import android.view.View
import ui.language.LanguageAdapter

/**
 * Click on the row at position of a list. kind 1: a row of the language list
 * (ui.language.LanguageAdapter), whose language goes to the adapter's listener.
 */
class PositionClickListener(
    private val target: Any,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 1) {
            val adapter = target as LanguageAdapter
            adapter.listener?.invoke(adapter.items[position])
        }
    }
}
