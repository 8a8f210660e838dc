/*
 * Feeds the photo grid through an AsyncListDiffer of GalleryItem entries: optional camera and
 * video tiles, then photos. Ids, view types and holders are all picked by the entry's subclass,
 * and the holders read config, listeners, lifecycleOwner and coverPhoto back from this adapter.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import databinding.PhotoItemBinding
import photopick.ui.ClickHandler
import photopick.ui.PickerFactoryLambda
import photopicker.config.PhotoPickerConfig
import ui.binding.CardRowBinding
import viewbinding.FilterItemBinding

internal class PhotoAdapter(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    val config: PhotoPickerConfig
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var photoListener: ClickHandler? = null
    val showCamera = config.systemConfig.isVisibilityCamera
    val showVideo = config.systemConfig.isVisibilityAddPhoto
    /**
     * DiffCallback with kind 0 casts every entry to GalleryItem, so only GalleryItem lists may be
     * submitted.
     */
    val differ = AsyncListDiffer(this, DiffCallback())
    /**
     * Set to the cover photo after a full reload; each PhotoViewHolder observes it.
     */
    val coverPhoto = MutableLiveData<photomodels.PhotoItem?>()
    private val checkedIcon = context.getDrawable(config.uiConfig.icons.checked)
    private val uncheckedIcon = context.getDrawable(config.uiConfig.icons.unchecked)

    var folderListener: PickerFactoryLambda? = null

    init {
        // Ids from getItemId are -1 and -2 for the tiles and the photo id otherwise, so photo ids
        // should be unique and not collide with those.
        setHasStableIds(true)
    }


    /**
     * With loadCover true the list is rebuilt with the enabled tiles (video only when hasVideo is
     * false); otherwise photos append, e.g. 30 shown plus 20 new gives 50.
     */
    fun submitPhotos(photos: List<photomodels.PhotoItem>, loadCover: Boolean, hasVideo: Boolean) {
        val galleries = buildList<GalleryItem> {
            if (loadCover) {
                if (showCamera) add(CameraItem)
                if (!hasVideo && showVideo) add(VideoItem)
            }
            addAll(photos.map(::Photo))
        }
        val oldList = differ.currentList
        val mutable = oldList.toMutableList()

        // A full reload replaces the current items and publishes the cover photo, if any
        if (loadCover) {
            mutable.clear()
            // Only the first cover photo is published; with none, coverPhoto keeps its previous
            // value.
            galleries.firstOrNull { it is Photo && it.photo.isCover }
                ?.let { coverPhoto.setValue((it as Photo).photo) }
        }
        mutable.addAll(galleries)
        // A copied list is submitted, since AsyncListDiffer skips a list identical to its current
        // one.
        differ.submitList(mutable, null)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemId(position: Int): Long {
        return when (val item = differ.currentList[position] as GalleryItem) {
            is CameraItem -> -1
            is VideoItem -> -2
            is Photo -> item.photo.id
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = differ.currentList[position] as GalleryItem) {
            is CameraItem -> 3
            is VideoItem -> 1
            is Photo -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = differ.currentList[position] as GalleryItem) {
            is CameraItem -> {
                (holder as TextViewHolder).bind(item)
            }

            is Photo -> {
                (holder as PhotoViewHolder).bind(item)
            }

            is VideoItem -> {
                (holder as IconViewHolder).bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Photos (type 2) fall through to the else branch.
            3 -> TextViewHolder(
                this,
                FilterItemBinding.inflate(inflater, parent, false)
            )

            1 -> IconViewHolder(
                this,
                CardRowBinding.inflate(inflater, parent, false)
            )

            else -> PhotoViewHolder(
                this,
                PhotoItemBinding.inflate(inflater, parent, false)
            )
        }
    }


}
