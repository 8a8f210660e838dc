/*
 * Wraps views handed in by whoever inflates layout_item_filter; getRoot returns the LinearLayout
 * row, and the trailing Int argument is taken and then dropped.
 */
package binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** View binding of layout_item_filter: one filter's thumbnail and name (FilterAdapter). */
class FilterItemBinding(
    private val rootView: LinearLayout,
    val imgFilter: AppCompatImageView,
    val tvTitle: AppCompatTextView,
    @Suppress("UNUSED_PARAMETER") unused: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
