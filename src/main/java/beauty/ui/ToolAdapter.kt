/*
 * Shows tool entries held in a plain mutable list, each with an icon, a title and a selection
 * marker. Every row's padding, text styling and selected-marker icon come from the shared
 * uiConfig. Taps are debounced and passed to onItemClick.
 */
package beauty.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.ViewUtils
import beauty.config.BeautifyUiConfig
import beauty.model.ToolBeautyModel
import ui.binding.CardRowBinding
import views.ViewBinder as ViewFinder

class ToolAdapter(val uiConfig: BeautifyUiConfig) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<ToolBeautyModel>()
    /**
     * It receives the tapped ToolBeautyModel, and the default does nothing.
     */
    var onItemClick: ((Any) -> Unit) = { }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558892, parent, false)
        // Tracks the id of the child view being looked up, for the error message
        var missingId = 2131362378
        val toolIcon = ViewFinder.findChildViewById(2131362378, view) as AppCompatImageView?
        if (toolIcon != null) {
            missingId = 2131362391
            val selectionIcon = ViewFinder.findChildViewById(2131362391, view) as AppCompatImageView?
            if (selectionIcon != null) {
                missingId = 2131363362
                val titleView = ViewFinder.findChildViewById(2131363362, view) as AppCompatTextView?
                if (titleView != null) {
                    val binding = CardRowBinding(view as ConstraintLayout, toolIcon, selectionIcon, titleView)
                    return ToolViewHolder(this, binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Left padding goes on the first row, or on every row when there are more than four tools.
        // With 3 tools only position 0 is padded; with 5 tools all rows are. This runs before the
        // range check, so rows are reset to 0 even when they bind nothing else.
        holder.itemView.setPadding(
            if (position == 0 || items.size > 4) holder.itemView.context.resources.getDimensionPixelSize(2131165243) else 0,
            0, 0, 0
        )
        val item = items.getOrNull(position) ?: return
        val itemBinding = (holder as ToolViewHolder).binding

        with(itemBinding) {
            (extra as AppCompatImageView).setImageResource(item.iconRes)

            ViewUtils.applyTextStyle(
                title,
                holder.adapter.uiConfig.textStyle.fontRes,
                holder.adapter.uiConfig.colors.normalColor,
                item.titleRes
            )

            icon.apply {
                if (item.isSelected) setImageResource(holder.adapter.uiConfig.iconStyle.selectedIconRes)
                else setImageResource(0)
            }

            ViewUtils.setDebouncedClickListener(root) {
                // The whole item is passed, typed as Any, to the current onItemClick.
                holder.adapter.onItemClick.invoke(item)
            }
        }
    }
}
