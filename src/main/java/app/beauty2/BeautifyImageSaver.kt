/*
 * Copies a local image file into a "beautify" folder under the public Downloads directory, naming
 * the copy from a millisecond timestamp and the source file name. The copy runs on the IO
 * dispatcher inside runCatching, so a failure reaches the caller as null rather than as an
 * exception.
 */
package app.beauty2

import android.os.Environment
import com.google.android.gms.internal.ads.LG
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ImageSaveRepository
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class BeautifyImageSaver(
    private val appConfig: AppConfig
) : ImageSaveRepository {
    override suspend fun saveToDownloads(imageUrl: String): File? {
        val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis())
        val originalFileName = File(imageUrl).name
        val newFileName = LG.k(timestamp, originalFileName)
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val beautifyDir = File(downloadsDir, "beautify")
        if (!beautifyDir.exists()) {
            // If mkdir fails, the mkdirs retry below can also create missing parents, such as the
            // Downloads folder itself.
            beautifyDir.mkdir()
        }
        if (!beautifyDir.exists()) {
            beautifyDir.mkdirs()
        }
        val destFile = File(beautifyDir, newFileName)
        return writeToFile(imageUrl, destFile).getOrNull()
    }

    private suspend fun writeToFile(imageUrl: String, destFile: File): Result<File> {
        return withContext(Dispatchers.IO) {
            // Overwrite replaces any file already at the destination, and a missing source throws
            // here, which becomes a null result.
            runCatching { File(imageUrl).copyTo(destFile, overwrite = true) }
        }
    }
}
