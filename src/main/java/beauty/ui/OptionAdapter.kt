/*
 * Shows a list of beautify items through an AsyncListDiffer, so item count, binding and clicks all
 * read the differ's current list. Each row gets a Glide-loaded image, a capitalised title and an
 * activated marker. The title colour comes from comparing the row position with selectedIndex.
 * Taps go to the optional listener.
 */
package beauty.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.ViewUtils
import app.gallery.DiffCallback
import beautify.ActionDispatcher
import beauty.config.BeautifyUiConfig
import model.BeautifyItem
import com.bumptech.glide.Glide
import com.zallalio.beauty_full.common.clothes.widget.GlowifyRoundedCornerImageView as BeautifyRoundedCornerImageView
import ui.binding.CardRowBinding
import views.ViewBinder as ViewFinder

class OptionAdapter(val uiConfig: BeautifyUiConfig) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ = AsyncListDiffer<BeautifyItem>(this, DiffCallback(1) as DiffUtil.ItemCallback<BeautifyItem>)
    var listener: ActionDispatcher? = null
    /**
     * -1 matches no position, so every title uses the normal colour until a caller sets an index.
     */
    var selectedIndex = -1

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558446, parent, false)
        // Tracks the id of the child view being looked up, for the error message
        var missingId = 2131362438
        val icon = ViewFinder.findChildViewById(2131362438, view) as BeautifyRoundedCornerImageView?
        if (icon != null) {
            missingId = 2131363295
            val titleView = ViewFinder.findChildViewById(2131363295, view) as AppCompatTextView?
            if (titleView != null) {
                missingId = 2131363393
                val extra: View? = ViewFinder.findChildViewById(2131363393, view)
                if (extra != null) {
                    val binding = CardRowBinding(view as ConstraintLayout, icon, titleView, extra, 0)
                    return OptionViewHolder(this, binding)
                }
            }
        }
        // The lookups are nested and missingId advances only after the previous view is found, so
        // the message names the first view that is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the current list returns early and leaves the holder as it
        // was.
        val item = differ.currentList.getOrNull(position) ?: return
        val itemBinding = (holder as OptionViewHolder).binding

        with(itemBinding) {
            // Images are resized to 400x500 and fall back to the error drawable when loading
            // fails.
            Glide.with(icon).load(item.imageUrl).error(2131231786)
                .override(400, 500).into(icon)

            // For example, "blush" becomes "Blush"; an empty title stays empty.
            val title = item.title.replaceFirstChar { it.uppercase() }

            // Title: màu + font + text
            val textColor = if (holder.adapter.selectedIndex == position) {
                holder.adapter.uiConfig.colors.selectedColor
            } else {
                holder.adapter.uiConfig.colors.normalColor
            }

            ViewUtils.setFont(this@with.title, holder.adapter.uiConfig.textStyle.font)
            this@with.title.setTextColor(textColor)
            this@with.title.text = title

            // The marker follows the item's own isSelected flag, independently of selectedIndex,
            // which drives only the title colour.
            extra.isActivated = item.isSelected
            root.setOnClickListener {
                // The listener receives the position captured when this row was bound, and nothing
                // happens while the listener is null.
                holder.adapter.listener?.invoke(item, position)
            }
        }
    }
}
