/*
 * Holds the video tile of PhotoAdapter: text color, font, icon tint and the click handler are all
 * set once at creation from the adapter's config, so bind has nothing to do.
 */
package app.gallery

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import app.fontscale.FontLoader
import ui.binding.CardRowBinding

internal class IconViewHolder(private val adapter: PhotoAdapter, val binding: CardRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // Taps call onSelectVideo; a null photoListener ignores them.
        binding.root.setOnClickListener {
            adapter.photoListener?.onSelectVideo()
        }

        binding.title.setTextColor(adapter.config.uiConfig.colors.textPrimary)
        binding.title.typeface = FontLoader.getFont(
            binding.root.context,
            adapter.config.uiConfig.font.fontRes
        )
        binding.icon.imageTintList =
            ColorStateList.valueOf(adapter.config.uiConfig.colors.textPrimary)
    }

    fun bind(item: VideoItem) {

    }
}
