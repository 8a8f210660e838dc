/*
 * Lists ratio options as centred text labels, black for the selected option and gray for the rest.
 * A tap marks that option as selected, redraws every row so only it stays black, then passes it to
 * listener.
 */
package adapters

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import expandmodel.ExpandOption

/**
 * The expand screen's ratio list: one label per ratio; a tap selects it through listener.
 */
class RatioAdapter : RecyclerView.Adapter<RatioAdapter.Holder>() {
    /**
     * Read directly by getItemCount and onBindViewHolder, and changing it does not notify the
     * adapter, so callers must notify it themselves.
     */
    val items: MutableList<ExpandOption> = ArrayList()
    var listener: ((ExpandOption) -> Any?)? = null
    var selected: ExpandOption? = null

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val label = TextView(parent.context)
        label.gravity = Gravity.CENTER
        label.setPadding(24, 16, 24, 16)
        return Holder(label)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.label.text = item.value
        // Matches the selection with equals, not by identity.
        holder.label.setTextColor(if (item == selected) Color.BLACK else Color.GRAY)
        holder.label.setOnClickListener {
            selected = item
            notifyDataSetChanged()
            // Runs after the redraw, and runs even when the tapped option was already selected.
            listener?.invoke(item)
        }
    }
}
