package photomodels

/**
 * One device image folder (MediaStore bucket): its id, display name, the path of its newest image
 * (the cover) and how many images it holds. The count is filled in once all rows are read.
 */
data class PhotoBucketItem(
    val id: Int,
    val name: String?,
    val coverPath: String,
    var count: Int = 0,
)
