package photomodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The picker's sample image (PhotoPickerUIConfig.sampleImage). Its [source] says where the pixels
 * come from; the view model names the saved sample file after it.
 */
@Parcelize
data class ImageSource(val source: ImageOrigin) : Parcelable

/** Where an [ImageSource] comes from. */
interface ImageOrigin : Parcelable

/** An image bundled as a drawable resource. */
@Parcelize
data class ResourceImage(val resId: Int) : ImageOrigin

/** An image file on the device (a gallery photo). */
@Parcelize
data class FileImage(val path: String) : ImageOrigin
