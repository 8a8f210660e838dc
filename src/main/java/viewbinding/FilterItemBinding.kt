package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** The camera cell of the gallery grid, built in code: one label. */
class FilterItemBinding(private val rootView: FrameLayout, val label: AppCompatTextView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FilterItemBinding {
            val context = inflater.context
            val root = FrameLayout(context)
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val label = AppCompatTextView(context)
            root.addView(label)
            if (attachToParent) parent?.addView(root)
            return FilterItemBinding(root, label)
        }
    }
}
