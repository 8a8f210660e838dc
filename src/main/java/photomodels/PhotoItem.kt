package photomodels

/** One entry of the picker grid; the sample entry carries the configured sample image. */
data class PhotoItem(
    val image: ImageSource,
    /** A gallery photo's MediaStore id, its file path, and whether it is the cover (sample) entry. */
    val id: Long = 0L,
    val path: String = "",
    val isCover: Boolean = false,
)
