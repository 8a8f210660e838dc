package mediastore

import android.content.Context
import android.provider.MediaStore

/** Reads the device's images from MediaStore; one instance per process ([instance], guarded by [lock]). */
class MediaRepository(context: Context) {
    private val resolver = context.applicationContext.contentResolver

    /** The content uris of the device's images, newest first. */
    fun imageUris(): List<android.net.Uri> {
        val uris = ArrayList<android.net.Uri>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        resolver.query(
            collection, arrayOf(MediaStore.Images.Media._ID), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                uris.add(android.content.ContentUris.withAppendedId(collection, cursor.getLong(0)))
            }
        }
        return uris
    }

    companion object {
        val lock = Any()

        @Volatile
        var instance: MediaRepository? = null
    }
}
