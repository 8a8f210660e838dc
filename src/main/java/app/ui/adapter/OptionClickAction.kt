/*
 * Serves as one click listener for rows of several adapters. kind decides how owner and item are
 * cast: 0 means SizeAdapter with ConsentState, 1 means ClothesAdapter with BeautyRequest2, and any
 * other value means ToolsAdapter with BeautyItem. The casts are unchecked, so a kind that does not
 * match the owner throws ClassCastException on click. position is captured when the listener is
 * built.
 */
package app.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.looks.ClothesAdapter
import app.looks.ToolsAdapter
import beauty.BeautyItem
import beauty.BeautyRequest2
import model.ConsentState

/** Click handler shared by several adapters; [kind] tells which adapter owns the clicked item. */
class OptionClickAction(
    private val owner: RecyclerView.Adapter<*>,
    private val item: Any?,
    private val position: Int,
    private val kind: Int,
) : (View) -> Unit {

    /**
     * Fixes kind at 2 so that tools rows take the else branch.
     */
    constructor(owner: ToolsAdapter, position: Int, item: BeautyItem) : this(owner, item, position, 2)

    override fun invoke(view: View){
        when (kind) {
            0 -> {
                (owner as SizeAdapter).onSizeSelected(item as ConsentState, position)
            }
            1 -> {
                val owner = owner as ClothesAdapter
                // The clothes and tools branches ignore clicks while selectable is false. The size
                // branch has no such check.
                if (!owner.selectable)
                    return
                owner.selectionState?.invoke(item as BeautyRequest2, position)
            }
            else -> {
                val owner = owner as ToolsAdapter
                if (!owner.selectable)
                    return
                val beautyItem = item as BeautyItem
                // Both rows are notified after selectedPosition changes, so they rebind with the
                // new value. Going from 1 to 4 rebinds rows 1 and 4. With no previous position,
                // only the new row rebinds.
                val prevPos = owner.selectedPosition
                owner.selectedPosition = this.position
                if (prevPos != null) {
                    owner.notifyItemChanged(prevPos)
                }
                // The field was just assigned a non-null Int, so the !! holds.
                owner.notifyItemChanged(owner.selectedPosition!!)
                owner.selectionModel?.invoke(beautyItem)
            }
        }
    }

}
