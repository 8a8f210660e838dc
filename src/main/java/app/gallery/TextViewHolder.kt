/*
 * Holds the camera tile of PhotoAdapter: the click handler is set once at creation and bind only
 * restyles the label from config.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.fontscale.FontLoader
import viewbinding.FilterItemBinding

internal class TextViewHolder(private val adapter: PhotoAdapter, val binding: FilterItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            // A null photoListener makes taps do nothing.
            adapter.photoListener?.openCamera()
        }

    }

    fun bind(item: CameraItem) = with(binding) {
        label.setTextColor(adapter.config.uiConfig.colors.textPrimary)
        label.typeface = FontLoader.getFont(
            binding.root.context,
            adapter.config.uiConfig.font.fontRes
        )

    }
}
