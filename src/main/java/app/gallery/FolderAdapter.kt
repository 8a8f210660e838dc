/*
 * Lists photo folders under a leading "all photos" row, with FolderViewHolder reading folders,
 * totalCount and config from this adapter and forwarding taps to listener.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.DefinitionBuilder
import databinding.ToolbarBinding
import photomodels.PhotoBucketItem
import photopicker.config.PhotoPickerUIConfig

internal class FolderAdapter(
    val listener: DefinitionBuilder,
    val config: PhotoPickerUIConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var position = 0
    val folders = ArrayList<PhotoBucketItem>()
    var totalCount = 0

    /**
     * One extra row sits in front of the folders, so adapter position p maps to folders[p - 1];
     * with no folders only the all-photos row shows.
     */
    override fun getItemCount(): Int = folders.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FolderViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FolderViewHolder(
            this,
            ToolbarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
