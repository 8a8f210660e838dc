/*
 * Builds a gallery cell in code rather than from XML. A FrameLayout stacks the photo, the label
 * and the check view in that order, so the later two draw over the picture. It implements
 * ViewBinding so it can be used like a generated binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** A photo cell of the gallery grid, built in code: the picture, the cover label and the check mark. */
class PhotoItemBinding(
    private val rootView: FrameLayout,
    val imgPhoto: AppCompatImageView,
    val label: AppCompatTextView,
    val check: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PhotoItemBinding {
            val context = inflater.context
            val root = FrameLayout(context)
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val photo = AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            val label = AppCompatTextView(context)
            val check = View(context)
            // Only the photo gets explicit params that fill the cell. The label and check get
            // FrameLayout's default params.
            root.addView(photo, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            root.addView(label)
            root.addView(check)
            // With attachToParent true and a null parent, the root stays detached.
            if (attachToParent) parent?.addView(root)
            return PhotoItemBinding(root, photo, label, check)
        }
    }
}
