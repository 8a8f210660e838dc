/*
 * Copies the displayed image into the media store folder and returns a path for the copy. It uses
 * imageResult, or imageOrigin if that is empty, and returns null if the file is missing or
 * anything throws.
 */
package app.feature.beauty

import android.content.Context
import android.os.Environment
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.saveFile
import java.io.File

suspend fun saveImageFile(
    viewModel: BeautyViewModel,
    context: Context,
    fileName: String
): String? {
    return try {
        val state = viewModel.stateFlow.value
        val filePath =
            state.imageResult.ifEmpty { state.imageOrigin }
        val file = File(filePath)
        return if (file.exists()) {
            val mediaStore = viewModel.mediaStore
            val appContext = context.applicationContext // Get application context
            withContext(Dispatchers.IO) {
                saveFile(
                    file,
                    fileName,
                    mediaStore,
                    appContext
                )
            }
            // The returned path is built from the external storage root, saveFolder and the name,
            // not read back from saveFile.
            val relativePath = "${mediaStore.saveFolder()}/$fileName"
            "${Environment.getExternalStorageDirectory().absolutePath}/$relativePath"
        } else {
            Log.d("VslTorveTix_ContentResolver", "File does not exist: ${file.absolutePath}")
            null
        }
    } catch (e: Exception) {
        Log.d("VslTorveTix_ContentResolver", "error when save image : ${e.message}")
        null
    }
}
