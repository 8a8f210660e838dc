/*
 * Shows one tool tab per BeautyItem, each with an icon and a label chosen from the item's type
 * string. A tab is drawn highlighted when its position equals selectedPosition. That starts at 0,
 * so the first tab is highlighted after construction. Each bound tab gets a debounced click that
 * passes this adapter, the position and the item to OptionClickAction.
 */
package app.looks

import admob.banner.KoinConfigBlock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import beauty.BeautyItem
import util.ColorStateHelper
import analytics.SwitchAction
import app.config5.ClothesConfigModel
import app.dispatch2.setDebouncedClickListener
import app.dispatch2.setFontResource
import app.navigation2.EditClothesLauncher
import app.ui.adapter.OptionClickAction
import ui.binding.IconLabelBinding

class ToolsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<BeautyItem> = ArrayList<BeautyItem>()
    /**
     * Nullable. A null value matches no position, so no tab is highlighted.
     */
    var selectedPosition: Int?
    var selectable: Boolean = true
    var selectionModel: KoinConfigBlock? = null
    /**
     * Created on the first bind. The cast throws ClassCastException if the result is not a
     * ClothesConfigModel.
     */
    val viewModel = lazy<ClothesConfigModel> { SwitchAction(16)() as ClothesConfigModel }

    init {
        this.selectedPosition = 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = holder as ToolsViewHolder
        val item = items.get(position)
        val viewModel = adapter.adapter.viewModel.value
        val fonts = viewModel.fonts.fontMedium
        val binding = adapter.binding
        if (fonts != null) {
            binding.label.setFontResource(fonts.toInt())
        }
        // Matching is exact and case-sensitive, and any unrecognised type falls back to the last
        // icon.
        binding.icon.setImageResource(
            when (item.type) {
                "Top" -> 2131231755
                "Bottom" -> 2131231745
                "Jacket" -> 2131231751
                "Hair" -> 2131231749
                else -> 2131231748
            }
        )
        val isSelected = adapter.adapter.selectedPosition == position
        val context = EditClothesLauncher.application
        // The label colour and the icon tint come from the same resource pair, so both change
        // together on selection.
        val iconTintColor =
            context.getColor(if (isSelected) 2131100690 else 2131100691)
        binding.label.setTextColor(iconTintColor)
        val colorStateList =
            ColorStateHelper.getColorStateList(EditClothesLauncher.application, if (isSelected) 2131100690 else 2131100691)
        binding.icon.imageTintList = colorStateList
        val itemType = item.type
        // Only "Hair" gets a suffix, becoming "Hair Style". Every other type is shown as is.
        if (itemType == "Hair") {
            binding.label.text = "$itemType Style"
        } else {
            binding.label.text = itemType
        }
        binding.root.setDebouncedClickListener(OptionClickAction(adapter.adapter, position, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ToolsViewHolder(this, binding)
    }
}
