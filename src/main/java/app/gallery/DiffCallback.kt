package app.gallery

import androidx.recyclerview.widget.DiffUtil

internal class DiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Items match here only when they are fully equal.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as GalleryItem) == (newItem as GalleryItem)
    }

    /**
     * Camera and video entries match by kind alone; photos match only on the same id.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as GalleryItem
        val new = (newItem as GalleryItem)

        return (old is CameraItem && new is CameraItem)
                || (old is VideoItem && new is VideoItem)
                || (old is Photo && new is Photo && old.photo.id == new.photo.id)
    }
}
