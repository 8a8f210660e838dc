package app.erase

import android.view.View
import model.EraseObject

/**
 * A tap on a detected object's row: a locked object ignores it; any other toggles its selection,
 * which the adapter's listener passes on to the screen (id, selected).
 */
class ObjectClickListener(
    private val isLock: Boolean,
    private val adapter: ObjectAdapter,
    private val item: EraseObject,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (isLock) return
        adapter.listener.invoke(item.id, !item.isSelected)
    }
}
