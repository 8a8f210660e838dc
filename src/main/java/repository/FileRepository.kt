package repository

import android.content.Context
import java.io.File

/**
 * Keeps the pictures the fitting request uploads: saveImage copies the garment picture at [path]
 * into the app's cache under [fileName] and answers the copy's path, or null when it can't be read.
 */
class FileRepository(private val context: Context) {
    suspend fun saveImage(fileName: String, path: String): String? = runCatching {
        val target = File(File(context.cacheDir, "fitting").apply { mkdirs() }, fileName)
        File(path).copyTo(target, overwrite = true).path
    }.getOrNull()
}
