/*
 * Shows a list of icon entries in a RecyclerView, one two-image row per entry: the right image
 * comes from the entry's resource and the left one marks whether it is selected.
 */
package app.icons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di5.IconItem
import ui.binding.DualImageBinding

class IconAdapter : RecyclerView.Adapter<IconViewHolder>() {
    /**
     * Public and mutable; nothing in the adapter calls a notify method when it changes.
     */
    val items: ArrayList<IconItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DualImageBinding.inflate(inflater, parent, false)
        return IconViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.rightImage.setImageResource(item.giftImage)
        binding.leftImage.setImageResource(
            if (item.isSelected) R.drawable.ic_selected else R.drawable.ic_unselected
        )
    }
}
