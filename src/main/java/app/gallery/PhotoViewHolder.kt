/*
 * Binds a photo cell: loads the thumbnail, styles and shows the cover label, tints the check mark
 * and forwards taps to folderListener. It also observes PhotoAdapter.coverPhoto with the adapter's
 * lifecycleOwner, keeping one observer per holder.
 */
package app.gallery

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer as LiveDataObserver
import com.bumptech.glide.Glide
import databinding.PhotoItemBinding
import app.fontscale.FontLoader

internal class PhotoViewHolder(
    private val adapter: PhotoAdapter,
    val binding: PhotoItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    private var coverObserver: LiveDataObserver<Any?>? = null

    fun bind(item: Photo) {
        Glide.with(binding.imgPhoto)
            .`as`(Drawable::class.java)
            .load(item.photo.path)
            .override(200, 200)
            .into(binding.imgPhoto)
        // Removing the previous observer before adding a new one stops rebinding from piling up
        // observers on the shared LiveData.
        coverObserver?.let { adapter.coverPhoto.removeObserver(it) }
        // The observer reapplies this item's own isCover flag whenever coverPhoto changes.
        val observer = LiveDataObserver<Any?> { isCover -> binding.label.isVisible = item.photo.isCover }
        coverObserver = observer
        adapter.coverPhoto.observe(
            adapter.lifecycleOwner,
            observer
        )
        val colorPrimary = adapter.config.uiConfig.colors.textPrimary
        binding.label.setTextColor(colorPrimary)
        val colorBackgroundTextDemo = adapter.config.uiConfig.colors.backgroundTextDemo
        binding.label.backgroundTintList = ColorStateList.valueOf(colorBackgroundTextDemo)
        binding.label.setBackgroundResource(2131230967)
        binding.label.typeface = FontLoader.getFont(
            binding.root.context,
            adapter.config.uiConfig.font.fontRes
        )
        binding.label.isVisible = item.photo.isCover
        binding.check.backgroundTintList =
            ColorStateList.valueOf(
                adapter.config.uiConfig.colors.primary
            )
        binding.root.setOnClickListener {
            // bindingAdapterPosition is read at tap time, so it reflects moves since bind; it is
            // NO_POSITION (-1) if the row was removed.
            adapter.folderListener?.onFolderClicked(
                bindingAdapterPosition,
                item.photo
            )
        }
    }
}
