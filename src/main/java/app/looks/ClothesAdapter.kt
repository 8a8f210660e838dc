/*
 * Lists clothing styles as cards with a title and thumbnail, and highlights at most one selected
 * card. submitItems replaces the rows with the styles of one tagged group. selectPosition and
 * clearSelection move the selection and notify only the affected rows, and onBindViewHolder
 * recolours each row by comparing it with selectedPosition. Every bound card gets a debounced
 * click that hands this adapter, the item and its position to OptionClickAction.
 */
package app.looks

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.avatar.GenerateOrLayoutAction
import beauty.BeautyRequest2
import analytics.SwitchAction
import app.config5.ClothesConfigModel
import app.dispatch2.setDebouncedClickListener
import app.dispatch2.setFontResource
import app.navigation2.EditClothesLauncher
import app.ui.adapter.OptionClickAction
import com.bumptech.glide.Glide
import ui.binding.GlowCardBinding

class ClothesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<BeautyRequest2> = ArrayList<BeautyRequest2>()
    /**
     * -1 means no row is selected, so no position matches during binding.
     */
    var selectedPosition = -1
     var selectable: Boolean = true
    internal var selectionState: GenerateOrLayoutAction? = null
    /**
     * Resolved on the first bind and then reused. The cast throws ClassCastException if
     * SwitchAction(16) yields another type.
     */
    val viewModel: Lazy<ClothesConfigModel> = lazy { SwitchAction(16)() as ClothesConfigModel }

    /** The style groups last submitted; a tool tab picks one of them by its tag. */
    var groups: List<model.BeautyItem> = emptyList()

    /**
     * Keeps [groups] and shows the styles of the group tagged [label] (the tool tab, "Top"/"Hair"),
     * or nothing when no group has that tag. The selection is cleared since the rows change.
     */
    fun submitItems(groups: List<model.BeautyItem>, label: String) {
        this.groups = groups
        items.clear()
        // If several groups share the tag, only the first one's styles are shown.
        groups.firstOrNull { it.tag == label }?.let { items.addAll(it.styles) }
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun clearSelection() {
        // The guard keeps a notify for position -1 from ever being sent.
        if (this.selectedPosition != -1) {
            val lastPosition = this.selectedPosition
            this.selectedPosition = -1
            notifyItemChanged(lastPosition)
        }
    }

    fun selectPosition(position: Int) {
        val lastPosition = this.selectedPosition
        this.selectedPosition = position
        notifyItemChanged(position)
        // The old row is rebound as well, so its highlight clears and only the new row shows
        // selected.
        notifyItemChanged(lastPosition)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ClothesViewHolder
        val item = this.items[position]
        val currentViewModel = viewHolder.adapter.viewModel.value
        val fontFamily = currentViewModel.fonts.fontMedium
        val binding = viewHolder.binding
        // The medium font is applied only when the view model provides one.
        fontFamily?.let {
            binding.title.setFontResource(it.toInt())
        }
        binding.title.text = item.title
        // Typed Any? because Glide accepts either the thumbnail string or a drawable resource id.
        var thumbnailUrl: Any? = item.thumbnail
        // Without a thumbnail a bundled drawable is loaded instead
        if (item.thumbnail.isEmpty()) {
            thumbnailUrl = 2131231756
        }
        // Glide sizes every image to 221x300 and uses one drawable both while loading and on
        // failure.
        Glide
            .with(EditClothesLauncher.application)
            .`as`(Drawable::class.java)
            .load(thumbnailUrl)
            .error(2131231757)
            .placeholder(2131231757)
            .override(221, 300)
            .into(binding.photo)
        // The selection state picks both the divider tint and the title colour from two colour
        // pairs.
        val isSelected = viewHolder.adapter.selectedPosition == position
        binding.divider.backgroundTintList = ColorStateList.valueOf(
            EditClothesLauncher.application.getColor(if (isSelected) 2131100676 else 2131100677)
        )
        binding.title.setTextColor(
            EditClothesLauncher.application.getColor(if (isSelected) 2131100688 else 2131100689)
        )
        // The item and position are captured at bind time, so the click reports the values of this
        // binding.
        binding.root.setDebouncedClickListener(OptionClickAction(viewHolder.adapter, item, position, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = GlowCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClothesViewHolder(this, binding)
    }
}
