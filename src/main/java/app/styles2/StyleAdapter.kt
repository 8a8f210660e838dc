/*
 * Lists ClothItem cards with a name and thumbnail. Selection is tracked both by position and by
 * item, and a card is highlighted when either matches. So the chosen item stays coloured even when
 * selectedPosition is -1. selectPosition updates both values and rebinds the old and new rows.
 * Clicks go undebounced to OptionClickListener with this adapter, the item and its position.
 */
package app.styles2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.OptionClickListener
import app.style.model.ClothItem
import beautify.ActionDispatcher
import com.bumptech.glide.Glide
import ui.binding.FittingItemBinding

class StyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    var items: ArrayList<ClothItem> = ArrayList()
    var listener: ActionDispatcher? =
        null
    /**
     * Starts at 0, so the first card is highlighted before any selection is made.
     */
    var selectedPosition = 0
    var selectedItem: ClothItem? = null
    var selectable = false
    fun selectPosition(position: Int) {
        val prevSelectedPosition = selectedPosition
        selectedPosition = position

        notifyItemChanged(position)
        notifyItemChanged(prevSelectedPosition)

        // With no previous position, the row of the remembered item is refreshed instead
        if (prevSelectedPosition == -1 && selectedItem != null) {
            val index = items.indexOf(selectedItem)
            notifyItemChanged(index)
        }

        // -1 clears the remembered item. Any other value must index into items, or items[position]
        // throws IndexOutOfBoundsException. For example, selectPosition(-1) after 2 rebinds row 2
        // and leaves selectedItem null.
        if(position != -1)
            selectedItem = items[position]
        else
            selectedItem = null
    }

    override fun getItemCount(): Int {
        return items.size
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = holder as StyleViewHolder
        val item = items[position]
        val binding = viewModel.binding
        binding!!.title.text = item.name


        (Glide.with(binding.root).load(item.thumbnailUrl)
            .error(2131231885)
            .placeholder(2131231885)
            .override(221, 300)).into(binding.photo)


        // The item comparison uses equals, so an equal item at another position also shows as
        // selected.
        val selected =
            viewModel.adapter.selectedPosition == position ||
                    item == viewModel.adapter.selectedItem
        binding.title.setTextColor(
            binding.root.context.getColor(if (selected) 2131100750 else 2131100751)
        )
        binding.root.setOnClickListener(OptionClickListener(viewModel.adapter, item, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FittingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StyleViewHolder(this, binding)
    }
}
