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
            // A tile the size of a photo cell, with its word: the grid shows three cells a row.
            root.minimumHeight = context.resources.displayMetrics.widthPixels / 3
            root.setBackgroundColor(android.graphics.Color.rgb(238, 238, 238))
            val label = AppCompatTextView(context).apply { text = "Camera"; textSize = 16f }
            root.addView(label, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
            if (attachToParent) parent?.addView(root)
            return FilterItemBinding(root, label)
        }
    }
}
