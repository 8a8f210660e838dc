package photomodels

/** One entry of the picker grid; the sample entry carries the configured sample image. */
data class PhotoItem(val image: ImageSource)
