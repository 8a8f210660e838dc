/*
 * Fetches a URL and writes the body to a new file in a cache folder. It returns FileSuccess with
 * that file, or a Failure with an error and a code. The whole fetch runs on Dispatchers.IO, and
 * any exception thrown along the way becomes a Failure with code 1000.
 */
package app.download2

import Mi.B_2
import Mi.D_2
import android.util.Log
import com.zallalio.beautify_template.internal.utils.GlowifyFileHelper
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure
import result.FileResult
import result.FileSuccess

suspend fun downloadAndSaveFile(
    baseFolder: String,
    url: String,
): FileResult {
    suspend fun downloadFileResult(): FileResult =
        try {
            val folder = GlowifyFileHelper.getFolderInCache(baseFolder)

            // A random UUID name means each call writes its own file. The .png extension is fixed
            // whatever the content is.
            val fileName = "${UUID.randomUUID()}.png"
            val outputFile = File(folder, fileName)

            // 1. Build and execute the request
            val client = B_2()
            val builder = D_2()
            builder.h(url)
            val request = builder.b()
            Log.d("downloadAndSaveFile", "url: $url")
            val response = client.a(request).e()

            // use closes the response on every branch, including the failure ones.
            response.use {
                if (it.h()) {
                    val responseBody = it.g
                    if (responseBody != null) {
                        // 2. Save file bytes
                        GlowifyFileHelper.saveFileFromResponseBody(
                            responseBody,
                            outputFile,
                        ).fold(
                            onSuccess = { FileSuccess(outputFile) },
                            onFailure = {
                                Failure(
                                    Throwable("save_file_failed"),
                                    1000,
                                )
                            },
                        )
                    } else {
                        Failure(
                            Throwable("save_file_failed"),
                            1000,
                        )
                    }
                } else {
                    // When h() is false, it.d serves as both the message text and the failure
                    // code, so a d of 500 yields code 500.
                    Failure(
                        Throwable("Failed to download file: ${it.d}"),
                        it.d,
                    )
                }
            }
        } catch (e: Exception) {
            Failure(
                e,
                1000,
            )
        }

    return withContext(
        context = Dispatchers.IO,
    ) {
        downloadFileResult()
    }
}
