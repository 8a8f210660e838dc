/*
 * Generates an image remotely from text options, expands the returned path into a full URL, and
 * downloads it into the app cache. It returns the local file path, or null when any step fails.
 */
package com.elrino.aigenerate.network.repository.texttoimage

import android.content.Context
import android.util.Log
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions
import com.elrino.aigenerate.network.model.texttoimage.TextToImageResponse
import com.elrino.aigenerate.network.request.TextToImageService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class TextToImageGeneratorRepositoryImpl(
    private val context: Context,
    private val service: TextToImageService
) : TextToImageGeneratorRepository {

    companion object {
        private const val TAG = "TextToImageGeneratorRepository"
        /**
         * A getter, so the prefix is read from the config on every access.
         */
        private val DOWNLOAD_PREFIX get() = AiServiceConfig.staticUrl
    }

    override suspend fun generateImageFromText(
        textToImageOptions: TextToImageOptions
    ): String? = withContext(Dispatchers.IO) {
        return@withContext try {
            val response: TextToImageResponse =
                service.generateImageFromText(textToImageOptions)
            // With prefix P, "img/a.png" becomes P + "img/a.png", while a path already starting
            // with P is kept as is.
            val remoteUrl = response.data?.path?.let { path ->
                if (path.startsWith(DOWNLOAD_PREFIX)) path else DOWNLOAD_PREFIX + path
            }
            // Stays null when the response has no path, so nothing is downloaded.
            val cacheFilePath = remoteUrl?.let { url ->
                downloadImageFileToCache(url)
            }
            Log.d(TAG, "Image path on device: $cacheFilePath")
            cacheFilePath
        } catch (throwable: Throwable) {
            Log.e(TAG, "Generate text to image error: ${throwable.message}")
            null
        }
    }

    /**
     * Names the file after the last URL segment, or cache.jpg when the URL ends in a slash. An
     * existing file with that name is overwritten.
     */
    private suspend fun downloadImageFileToCache(url: String): String {
        return service.downloadImage(url).use { responseBody ->
            val fileName = url.substringAfterLast("/").ifEmpty { "cache.jpg" }
            val folder = File(context.cacheDir, "texttoimage")
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val file = File(folder, fileName)
            val outputStream = FileOutputStream(file)
            // On a failed copy the stream is closed and the partial file deleted before rethrowing
            // to the caller's catch.
            try {
                responseBody.byteStream().copyTo(outputStream)
            } catch (e: Throwable) {
                outputStream.close()
                file.delete()
                throw e
            }
            outputStream.close()
            file.absolutePath
        }
    }
}
