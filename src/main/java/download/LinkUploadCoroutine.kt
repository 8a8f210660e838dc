package download

import android.util.Log
import app.beautify.template2.TemplateFetchContinuation
import app.beautify.template2.TemplateServiceCall
import com.zallalio.beautify_template.internal.utils.GlowifyFileHelper
import java.net.SocketTimeoutException
import lazyutils.ErrorUtils
import app.bundle.keys.SerializedObserver
import network.NetworkException
import result.Failure
import result.FileResult
import result.FileSuccess
import storage.AppContainer

/**
 * Requests a presigned link, uploads the file to it, resolves the download URL
 * for the uploaded path and saves the downloaded file.
 * The dispatcher it runs on is chosen by [LinkUploadLauncher].
 */
class LinkUploadCoroutine(
    private val linkRequest: TemplateServiceCall,
    private val s3Uploader: AppContainer,
    private val remoteKey: String,
    private val destPath: String,
    private val onUploaded: TemplateFetchContinuation,
) {

    /**
     * Failure codes: 1002 for a socket timeout, 1004 for a rejected link request, 1003 for a
     * failed upload, 9999 for anything else. The timeout catch must stay before the Throwable
     * catch, or timeouts would get 9999 and be logged.
     */
    suspend fun run(): FileResult {
        return try {
            requestPresignedUrl()
        } catch (e: SocketTimeoutException) {
            Failure(e, 1002)
        } catch (e: Throwable) {
            SerializedObserver.logAiError(ErrorUtils.describe(e))
            Failure(e, 9999)
        }
    }

    /** Step 1: ask the backend for a presigned upload link, then continue with the upload. */
    private suspend fun requestPresignedUrl(): FileResult {
        val response = linkRequest.invoke()

        if (!response.isSuccessful) {
            SerializedObserver.logAiError("link: ${response.message()}")
            // An empty status message falls back to the HTTP code plus the error body text.
            val message = response.message().ifEmpty {
                "get link error ${response.code()}\n ${response.errorBody()?.string()}"
            }
            return Failure(NetworkException(message), 1004)
        }

        val body = response.body()
        // A missing body or link yields empty strings, which still go on to the upload.
        val uploadUrl = body?.link?.url ?: ""
        val path = body?.link?.path ?: ""

        Log.d("VslBeautifyTemplate", "Presigned link url: $uploadUrl, path: $path")

        return uploadToS3(uploadUrl, path)
    }

    /** Step 2: upload the file using the presigned URL. */
    private suspend fun uploadToS3(url: String, path: String): FileResult {
        val result = s3Uploader.upload(url, remoteKey, destPath)
        if (result !is FileSuccess) {
            SerializedObserver.logAiError("responsePushImage: $result")
            // The cause of a Failure is kept. Any other non-success result gets a generic error.
            return Failure((result as? Failure)?.error ?: Throwable("Unknown error"), 1003)
        }
        return handleUploaded(path)
    }

    /** Step 3: resolve the download URL for the uploaded path, then download and save the file. */
    private suspend fun handleUploaded(path: String): FileResult {
        return when {
            else -> {
                val downloadUrl = onUploaded(path)
                // A success whose value is null is also treated as a failure.
                if (downloadUrl !is FileSuccess || downloadUrl.value == null) {
                    return Failure((downloadUrl as? Failure)?.error ?: Throwable("Unknown error"), 9999)
                }
                GlowifyFileHelper.downloadAndSaveFile(downloadUrl.value as String, destPath)
            }
        }
    }
}
