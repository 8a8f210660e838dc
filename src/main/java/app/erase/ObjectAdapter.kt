package app.erase

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import controls.ControlsView
import controls.ObjectNameHolder
import ui.binding.GroupPanelBinding
import model.EraseObject

/**
 * One adapter with two modes chosen by the constructor. Each field is cast according to mode, so
 * reading another mode's field throws ClassCastException.
 */
class ObjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val mode: Int
    private val glideOrTitles: Any
    private val listenerOrSubtitles: Any
    private val lockStateOrIcons: Any
    private val itemsOrHost: Any

    constructor(glide: RequestManager, listener: ObjectEventListener) {
        mode = 0
        glideOrTitles = glide
        listenerOrSubtitles = listener
        lockStateOrIcons = LinkedHashMap<String, Boolean>()
        itemsOrHost = ArrayList<EraseObject>()
    }

    constructor(host: ControlsView, names: Array<String>, drawables: Array<Drawable?>) {
        mode = 1
        itemsOrHost = host
        glideOrTitles = names
        // Subtitles start as all null, so each subtitle view is hidden when bound.
        listenerOrSubtitles = arrayOfNulls<String?>(names.size)
        lockStateOrIcons = drawables
    }

    /**
     * This is valid only in mode 0. In mode 1 the backing field is a ControlsView and the cast
     * throws.
     */
    val items: ArrayList<EraseObject>
        get() = itemsOrHost as ArrayList<EraseObject>

    fun getSelectedItems(): ArrayList<EraseObject> = items.filterTo(ArrayList()) { it.isSelected }

    fun hasSelectedItems(): Boolean = items.any { it.isSelected }

    override fun getItemCount(): Int = when (mode) {
        0 -> items.size
        else -> (glideOrTitles as Array<String>).size
    }

    override fun getItemId(position: Int): Long = when (mode) {
        // In mode 1 the position is the id. Any other mode uses the default id.
        1 -> position.toLong()
        else -> super.getItemId(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> ObjectViewHolder(GroupPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> {
                val host = itemsOrHost as ControlsView
                ObjectNameHolder(host, LayoutInflater.from(host.context).inflate(2131558665, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                if (holder is ObjectViewHolder) {
                    val item = items[position]
                    val isLocked = lockStateOrIcons as MutableMap<String, Boolean>
                    // An id missing from the map counts as unlocked.
                    val isLock = isLocked[item.id] == true

                    // Both branches set visibility and alpha because recycled holders keep the
                    // previous item's state.
                    if (isLock) {
                        holder.binding.viewDisable.visibility = View.VISIBLE
                        holder.binding.objectName.alpha = 0.6f
                    } else {
                        holder.binding.viewDisable.visibility = View.GONE
                        holder.binding.objectName.alpha = 1f
                    }
                    // The listener captures this bind's position and lock state.
                    holder.binding.root.setOnClickListener(ObjectClickListener(isLock, this, item, position))
                    // The bitmap is only stored here. The image loads when the view is attached.
                    holder.bitmap = item.bitmap
                    holder.binding.objectName.text = item.name

                    if (item.isSelected) holder.binding.imageSelected.visibility = View.VISIBLE
                    else holder.binding.imageSelected.visibility = View.GONE
                }
            }
            else -> {
                val d = holder as ObjectNameHolder
                d.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                val name = glideOrTitles as Array<String>
                d.titleView.text = name[position]

                val height = listenerOrSubtitles as Array<String?>
                if (height[position] == null) d.subtitleView.visibility = View.GONE
                else d.subtitleView.text = height[position]

                val icon = lockStateOrIcons as Array<Drawable?>
                if (icon[position] == null) d.iconView.visibility = View.GONE
                else d.iconView.setImageDrawable(icon[position])
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (mode != 0) return
        if (holder !is ObjectViewHolder) return
        if (holder.imageViewRef.get() != null && holder.bitmap != null) {
            val imageView = holder.imageViewRef.get() ?: return
            val glide = glideOrTitles as RequestManager
            // The override limits the decoded target to 200×200 pixels.
            glide.load(holder.bitmap).apply(m7.f().d(W6.l_2.b)).override(200, 200).into(imageView)
        }
    }

    /**
     * Clearing on detach cancels any pending load for that image view.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (mode != 0) return
        if (holder !is ObjectViewHolder) return
        clear(holder)
    }

    private fun clear(holder: ObjectViewHolder) {
        val imageView = holder.imageViewRef.get() ?: return
        val glide = glideOrTitles as RequestManager
        glide.clear(imageView)
    }
}
