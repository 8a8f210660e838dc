package app.listener

import android.view.View
import app.style.model.ClothItem
import app.styles2.StyleAdapter

/** A tap on a style card: the adapter's listener gets the item and its position. */
class OptionClickListener(
    private val adapter: StyleAdapter,
    private val item: ClothItem,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener?.invoke(item, position)
    }
}
