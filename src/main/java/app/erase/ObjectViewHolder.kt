/*
 * Row holder that keeps the binding, the bitmap to load on attach, and a weak reference to the
 * thumbnail view.
 */
package app.erase

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import erase.ObjectRowBinding as GroupPanelBinding

class ObjectViewHolder(
    val binding: GroupPanelBinding
) : RecyclerView.ViewHolder(binding.root) {
    var bitmap: Bitmap? = null
    val imageViewRef = WeakReference(binding.objectImage)
}
