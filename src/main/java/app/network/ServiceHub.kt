package app.network

import android.content.Context
import android.provider.MediaStore
import photomodels.FileImage
import photomodels.ImageSource
import photomodels.PhotoItem

/**
 * The photo picker's media repository: the context whose content resolver is queried and the
 * MediaStore filter that the bucket query appends to "_size > 0 AND ".
 */
class ServiceHub(val context: Context) {
    val selection: String = "mime_type LIKE ?"
    val selectionArgs: Array<String> = arrayOf("image/%")

    /** The images of the folder [bucketId] (of all folders when null), newest first, as grid entries. */
    fun photos(bucketId: Int?): List<PhotoItem> {
        val list = ArrayList<PhotoItem>()
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf("_id", "_data"),
            "_size > 0 AND " + selection + if (bucketId != null) " AND bucket_id = ?" else "",
            selectionArgs + listOfNotNull(bucketId?.toString()),
            "date_added DESC",
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(1) ?: continue
                list.add(PhotoItem(ImageSource(FileImage(path)), cursor.getLong(0), path))
            }
        }
        return list
    }
}
