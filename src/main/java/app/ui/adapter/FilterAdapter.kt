/*
 * Shows filter options in a RecyclerView, with an image and a title on each row. Rows are inflated
 * by hand: each child view is looked up by resource id, and a missing view throws an exception
 * that names its resource. Binding compares each item with selectedFilter to choose the title
 * color and the icon. A click only passes the option to onFilterSelected. selectFilter changes
 * selectedFilter and rebinds the old and new rows.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elrino.common.widget.CustomRoundedImageView
import com.bumptech.glide.Glide

import app.camera.model.FilterOption

import global.AppHolder

import binding.FilterItemBinding
import views.ViewBinder

class FilterAdapter :
    RecyclerView.Adapter<FilterViewHolder>() {

    var selectedFilter: FilterOption? = null

    override fun getItemCount(): Int {
        return filters.size
    }

    var onFilterSelected: (FilterOption) -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558699, parent, false)
        // missingId is set before each lookup, so the exception names the first view that was not
        // found.
        var missingId = 2131362392
        val imgFilter = ViewBinder.findChildViewById(2131362392, view) as CustomRoundedImageView?
        if (imgFilter != null) {
            missingId = 2131363321
            val tvTitle = ViewBinder.findChildViewById(2131363321, view) as AppCompatTextView?
            if (tvTitle != null) {
                val binding = FilterItemBinding(view as LinearLayout, imgFilter, tvTitle, 0)
                return FilterViewHolder(this, binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]
        with(holder.binding) {
            (root as LinearLayout).setOnClickListener {
                holder.adapter.onFilterSelected(filter)
            }
            // The comparison uses FilterOption's equals, so the selected row and all other rows
            // get two different color resources.
            val tintColor = if (filter == holder.adapter.selectedFilter) {
                (root as LinearLayout).context.getColor(2131100598)
            } else {
                (root as LinearLayout).context.getColor(2131100603)
            }

            (tvTitle as AppCompatTextView).setTextColor(tintColor)
            (tvTitle as AppCompatTextView).text = filter.name

            // The selected row shows one fixed drawable in place of its own iconRes.
            val iconResId = if (filter == holder.adapter.selectedFilter) {
                2131231448
            } else {
                filter.iconRes
            }
            // Glide is bound to the application object, so the load is not tied to this view's
            // screen.
            Glide.with(AppHolder.application).`as`(Drawable::class.java).load(iconResId)
                .into(imgFilter as CustomRoundedImageView)
        }
    }
    fun selectFilter(filter: FilterOption) {
        // Picking the current filter again does nothing, which avoids two rebinds.
        if (selectedFilter == filter) return

        // The old row rebinds before the field changes. Moving from index 1 to index 3 rebinds row
        // 1 and then row 3.
        selectedFilter?.let {
            notifyItemChanged(filters.indexOf(it))
        }
        selectedFilter = filter
        val position = filters.indexOf(filter)
        notifyItemChanged(position)
    }

    /**
     * Callers fill this list directly, and the adapter sends no change notice when it changes.
     */
    val filters = ArrayList<FilterOption>()

}
