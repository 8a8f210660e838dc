package repository

import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block generateImage runs on Dispatchers.IO: fetches the garment picture at [url] (an http(s)
 * address or a local path) and keeps it through [fileRepository] under [fileName]; answers the kept
 * copy's path, or null when it can't be had. [completion] is the coroutine slot R8 left in the
 * constructor; it is not read.
 */
class DownloadImageBlock(
    private val fileRepository: FileRepository,
    private val fileName: String,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return fileRepository.saveImage(fileName, url)
        }
        val download = runCatching {
            File.createTempFile("cloth", ".jpg").also { temp ->
                URL(url).openStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
            }
        }.getOrNull() ?: return null
        return try {
            fileRepository.saveImage(fileName, download.path)
        } finally {
            download.delete()
        }
    }
}
