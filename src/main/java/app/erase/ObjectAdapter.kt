/*
 * Shows detected objects as selectable rows, each with a name, a thumbnail and a selected mark.
 * The constructor shown sets mode 0 and keeps the image loader, the listener, a lock map and the
 * row list in Any fields, which each use casts back. Rows are bound from items, but thumbnails are
 * loaded with Glide only when a row attaches to the window and are cleared when it detaches, so
 * rows that are off screen hold no image request.
 */
package app.erase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import erase.ObjectRowBinding as GroupPanelBinding
import model.EraseObject

/**
 * The erase screen's detected-object list (mode 0). R8 had merged a library's settings-list adapter
 * into this class as a second mode; that code stays with its library.
 */
class ObjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only mode 0 is set by the constructor shown, and the bind, attach and detach callbacks act
     * only in that mode.
     */
    private val mode: Int
    private val glideOrTitles: Any
    private val listenerOrSubtitles: Any
    private val lockStateOrIcons: Any
    private val itemsOrHost: Any

    constructor(glide: RequestManager, listener: ObjectEventListener) {
        mode = 0
        glideOrTitles = glide
        listenerOrSubtitles = listener
        // Lock state by object id; rows mapped to true are dimmed and show the disable overlay.
        lockStateOrIcons = LinkedHashMap<String, Boolean>()
        itemsOrHost = ArrayList<EraseObject>()
    }

    /** The screen's listener of selection changes (id, selected). */
    val listener: ObjectEventListener
        get() = listenerOrSubtitles as ObjectEventListener


    val items: ArrayList<EraseObject>
        get() = itemsOrHost as ArrayList<EraseObject>

    fun getSelectedItems(): ArrayList<EraseObject> = items.filterTo(ArrayList()) { it.isSelected }

    /**
     * False for an empty list.
     */
    fun hasSelectedItems(): Boolean = items.any { it.isSelected }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getItems(): List<EraseObject> = items

    /** Shows list in place of the current rows. */
    fun setDataAppend(list: List<EraseObject>) {
        // Replaces the rows rather than appending to them; the full notify rebinds every row.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Copying first keeps submitList(items) working: passing the backing list straight to
     * setDataAppend would clear it before adding, which would leave no rows.
     */
    fun submitList(currentList: List<EraseObject>) = setDataAppend(currentList.toList())

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ObjectViewHolder(GroupPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                if (holder is ObjectViewHolder) {
                    val item = items[position]
                    val isLocked = lockStateOrIcons as MutableMap<String, Boolean>
                    // An id missing from the map counts as unlocked.
                    val isLock = isLocked[item.id] == true

                    if (isLock) {
                        holder.binding.viewDisable.visibility = View.VISIBLE
                        holder.binding.objectName.alpha = 0.6f
                    } else {
                        holder.binding.viewDisable.visibility = View.GONE
                        holder.binding.objectName.alpha = 1f
                    }
                    holder.binding.root.setOnClickListener(ObjectClickListener(isLock, this, item, position))
                    // Only the bitmap is stored here; onViewAttachedToWindow loads it into the
                    // image view.
                    holder.bitmap = item.bitmap
                    holder.binding.objectName.text = item.name

                    if (item.isSelected) holder.binding.imageSelected.visibility = View.VISIBLE
                    else holder.binding.imageSelected.visibility = View.GONE
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (mode != 0) return
        if (holder !is ObjectViewHolder) return
        if (holder.imageViewRef.get() != null && holder.bitmap != null) {
            val imageView = holder.imageViewRef.get() ?: return
            val glide = glideOrTitles as RequestManager
            // Thumbnails come from bitmaps held in memory, so disk caching is off and each one is
            // scaled to 200 by 200.
            glide.load(holder.bitmap).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).override(200, 200).into(imageView)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (mode != 0) return
        if (holder !is ObjectViewHolder) return
        clear(holder)
    }

    private fun clear(holder: ObjectViewHolder) {
        val imageView = holder.imageViewRef.get() ?: return
        val glide = glideOrTitles as RequestManager
        // Clearing the Glide request on detach releases the row's image view before the row is
        // reused.
        glide.clear(imageView)
    }
}
