/*
 * Binds one row of FolderAdapter: position 0 shows the all-photos label, the first folder's cover
 * and totalCount, any other position shows folders[position - 1]; taps call the listener's filter.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import databinding.ToolbarBinding

internal class FolderViewHolder(private val adapter: FolderAdapter, val binding: ToolbarBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(position: Int) = with(binding) {
        title.setTextColor(adapter.config.colors.textPrimary)
        count.setTextColor(adapter.config.colors.textPrimary)
        // Position 0 is the "all photos" entry, shown with the first folder's cover
        if (position == 0) {
            title.setText(R.string.all_photos)
            // Without folders there is no cover to show, so no image is requested for the icon.
            if (adapter.folders.isNotEmpty()) {
                Glide.with(root.context)
                    .load(adapter.folders[0].coverPath)
                    .apply(RequestOptions().centerCrop())
                    .into(icon)
            }
            count.text = "(${adapter.totalCount})"
            // Filter type 0 with a null folder selects all photos; the other branch passes 1 and
            // the tapped folder.
            root.setOnClickListener { adapter.listener.filter(0, null, position) }
        } else {
            val folder = adapter.folders[position - 1]
            Glide.with(root.context)
                .load(folder.coverPath)
                .apply(RequestOptions().centerCrop())
                .into(icon)
            title.text = folder.name
            count.text = "(${folder.count})"
            root.setOnClickListener { adapter.listener.filter(1, folder, position) }
        }
    }

}
