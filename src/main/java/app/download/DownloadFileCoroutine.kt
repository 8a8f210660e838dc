/*
 * Fetches a URL with a new OkHttp client and streams the body into a randomly named .png file in a
 * cache folder. Every outcome is returned as a DownloadResult instead of being thrown.
 */
package app.download

import android.util.Log
import com.elrino.aigenerate.utils.FileHelper
import okhttp3.OkHttpClient as CallFactory
import okhttp3.Request.Builder as RequestBuilder
import result.DownloadError
import result.DownloadResult
import result.DownloadSuccess
import java.io.File
import java.util.UUID

internal suspend fun downloadFile(path: String, url: String): DownloadResult {
    try {
        val outputRoot = FileHelper.getFolderInCache(path)
        val outputFile = File(outputRoot, "${UUID.randomUUID()}.png")
        val request = RequestBuilder().url(url).build()
        Log.d("downloadAndSaveFile", "url: $url")

        // use closes the response on every path, including the early returns inside the block.
        return CallFactory().newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // Any status outside 200 to 299 is reported with that HTTP status as the error
                // code, for example 404.
                return DownloadError(Throwable("Failed to download file: ${response.code}"), response.code)
            }
            // A missing body, a failed save and any caught exception all report code 1000.
            val body = response.body ?: return DownloadError(Throwable("save_file_failed"), 1000)
            val success = FileHelper.saveFileFromResponseBody(body, outputFile).isSuccess
            if (success) DownloadSuccess(outputFile) else DownloadError(Throwable("save_file_failed"), 1000)
        }
    } catch (e: Exception) {
        return DownloadError(e, 1000)
    }
}
