package photopicker

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/** The photo picker's device images (file paths, newest first), loaded from MediaStore. */
class PhotoPickerViewModel : ViewModel() {
    private val _photos = MutableStateFlow<List<String>>(emptyList())
    val photos: StateFlow<List<String>> = _photos

    suspend fun loadPhotos(context: Context) {
        val paths = withContext(Dispatchers.IO) {
            val list = ArrayList<String>()
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA),
                "_size > 0 AND mime_type LIKE ?",
                arrayOf("image/%"),
                "date_added DESC",
            )?.use { cursor ->
                while (cursor.moveToNext()) cursor.getString(0)?.let { list.add(it) }
            }
            list
        }
        _photos.value = paths
    }
}
