package repository

import android.content.Context
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the pictures the fitting request uploads: saveImage copies the garment picture at [path]
 * (a file, or the http(s) address the remote config's style list names) into the app's cache under
 * [fileName] and answers the copy's path, or null when it can't be read.
 */
class FileRepository(private val context: Context) {
    suspend fun saveImage(fileName: String, path: String): String? = withContext(Dispatchers.IO) {
        runCatching {
            val target = File(File(context.cacheDir, "fitting").apply { mkdirs() }, fileName)
            val source = if (path.startsWith("http://") || path.startsWith("https://")) URL(path).openStream() else File(path).inputStream()
            source.use { input -> target.outputStream().use { input.copyTo(it) } }
            target.path
        }.getOrNull()
    }
}
