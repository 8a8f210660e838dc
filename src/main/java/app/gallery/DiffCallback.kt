/*
 * Tells DiffUtil whether two list entries are the same item and have equal contents; with kind 0
 * both are cast to GalleryItem, so any other type throws ClassCastException.
 */
package app.gallery

import androidx.recyclerview.widget.DiffUtil

internal class DiffCallback(private val kind: Int = 0) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (kind == 1) return oldItem == newItem
        return (oldItem as GalleryItem) == (newItem as GalleryItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Kind 1 compares beauty options (model.BeautifyItem) by name.
        if (kind == 1) return (oldItem as model.BeautifyItem).name == (newItem as model.BeautifyItem).name
        val old = oldItem as GalleryItem
        val new = (newItem as GalleryItem)

        // Camera and video entries match any entry of the same class; photos match only when their
        // ids are equal.
        return (old is CameraItem && new is CameraItem)
                || (old is VideoItem && new is VideoItem)
                || (old is Photo && new is Photo && old.photo.id == new.photo.id)
    }
}
