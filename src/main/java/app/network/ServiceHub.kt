package app.network

import android.content.Context

/**
 * The photo picker's media repository: the context whose content resolver is queried and the
 * MediaStore filter that the bucket query appends to "_size > 0 AND ".
 */
class ServiceHub(val context: Context) {
    val selection: String = "mime_type LIKE ?"
    val selectionArgs: Array<String> = arrayOf("image/%")
}
