/*
 * Builds a folder-list row in code. It is a horizontal, vertically centred LinearLayout holding a
 * square cover, the name and the count, sized from one 56dp unit. It implements ViewBinding so
 * adapters can treat it like a generated binding.
 */
package databinding

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A row of the picker's folder list, built in code: the folder's cover, its name and its photo count. */
class ToolbarBinding(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val count: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolbarBinding {
            val context = inflater.context
            // For example, at density 3.0 this gives 168px. That makes 42px side padding, 21px top
            // and bottom padding, and a 168x168 cover.
            val size = (56 * context.resources.displayMetrics.density).toInt()
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(size / 4, size / 8, size / 4, size / 8)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            // The title gets a quarter-unit gap from the cover and an eighth-unit gap before the
            // count.
            val title = TextView(context).apply { textSize = 16f; setPadding(size / 4, 0, size / 8, 0) }
            val count = TextView(context).apply { textSize = 14f }
            root.addView(icon, LinearLayout.LayoutParams(size, size))
            root.addView(title)
            root.addView(count)
            // With attachToParent true and a null parent, nothing is attached.
            if (attachToParent) parent?.addView(root)
            return ToolbarBinding(root, icon, title, count)
        }
    }
}
