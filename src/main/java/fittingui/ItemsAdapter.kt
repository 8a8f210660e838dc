/*
 * Builds each page's views in code: a square image above a centred name. Binding puts a
 * StyleItem's name and image on the page and sends a tap to the listener.
 */
package fittingui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import model.StyleItem

/** The fitting styles as the collection's pages: each shows the garment image and its name; a tap goes to [listener]. */
class ItemsAdapter : RecyclerView.Adapter<ItemsAdapter.ItemHolder>() {
    var items: List<StyleItem> = emptyList()
        set(value) {
            // Only assignment redraws. The list is read-only, so a new list must be assigned, and
            // then every page is rebound with no diffing.
            field = value
            notifyDataSetChanged()
        }

    /**
     * While this is null, taps do nothing. The listener's return value is ignored.
     */
    var listener: ((StyleItem) -> Any?)? = null

    class ItemHolder(val root: LinearLayout, val image: ImageView, val name: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val context = parent.context
        /**
         * This is 120 dp in pixels, truncated. For example, a density of 2.0 gives 240 px and a
         * density of 1.5 gives 180 px.
         */
        val size = (120 * context.resources.displayMetrics.density).toInt()
        val image = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val name = TextView(context).apply { gravity = Gravity.CENTER }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // a page of the collection's ViewPager2, which takes only pages that fill it
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(image)
            addView(name)
        }
        return ItemHolder(root, image, name)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // Glide ties the load to the view, so a recycled holder's earlier load is replaced.
        Glide.with(holder.image).load(item.imagePath).into(holder.image)
        // The listener is read at tap time, so one set after binding still takes effect. The item
        // passed is the one captured at bind time.
        holder.root.setOnClickListener { listener?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}
