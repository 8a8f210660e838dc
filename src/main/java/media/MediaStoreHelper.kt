package media

import android.content.ContentResolver
import android.content.Context

/** The app context and its content resolver, which the share screen queries the MediaStore with. */
class MediaStoreHelper(val context: Context) {
    val resolver: ContentResolver get() = context.contentResolver
}
