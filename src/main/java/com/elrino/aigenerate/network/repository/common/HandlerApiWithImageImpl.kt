/*
 * Runs the upload-then-generate flow for one or many images. Each image gets its own presigned
 * link and is uploaded through PushImageService. The collected server paths go to the feature's
 * call, and the result url it returns is fetched with ApiClient's OkHttp client into the feature's
 * cache folder. The first failed link or upload stops the loop, and the feature call is then never
 * made.
 */
package com.elrino.aigenerate.network.repository.common

import com.elrino.aigenerate.network.ApiClient
import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.error.ErrorPresignedLink
import com.elrino.aigenerate.network.model.error.ErrorPushImage
import com.elrino.aigenerate.network.request.PushImageService
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.AiServiceLogger
import com.elrino.aigenerate.utils.FileHelper
import java.io.File
import java.net.SocketTimeoutException
import java.util.UUID
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

class HandlerApiWithImageImpl(private val service: PushImageService) : HandlerApiWithImageRepo {

    /**
     * Wraps the single path in a list and hands the feature call only the first server path, so
     * both entry points share one error mapping.
     */
    override suspend fun callApiWithImage(
        imagePath: String,
        getLinkUploadImage: suspend () -> Response<PresignedLink>,
        callApiWithImagePath: suspend (String) -> ResponseState<String?, Throwable>,
        folderPath: String,
    ): ResponseState<File, Throwable> = callApiWithImages(
        listOf(imagePath), getLinkUploadImage, { callApiWithImagePath(it[0]) }, folderPath
    )

    override suspend fun callApiWithImages(
        imagePaths: List<String>,
        getLinkUploadImage: suspend () -> Response<PresignedLink>,
        callApiWithImagePaths: suspend (List<String>) -> ResponseState<String?, Throwable>,
        folderPath: String,
    ): ResponseState<File, Throwable> = try {
        val paths = ArrayList<String>()
        var failure: ResponseState.Error<Throwable>? = null
        for (imagePath in imagePaths) {
            val responseLink = getLinkUploadImage()
            val link = responseLink.body()?.data
            if (!responseLink.isSuccessful || link == null) {
                // A non-2xx reply and a 2xx reply without data both land here; for example, a 200
                // with no data gives "get link error 200" with code 1004.
                failure = ResponseState.Error(
                    ErrorPresignedLink(message = "get link error ${responseLink.code()}", code = responseLink.code()), 1004
                )
                break
            }
            val pushed = pushImageToServer(link.url, imagePath, folderPath)
            if (pushed !is ResponseState.Success) {
                // The upload's HTTP code stays inside ErrorPushImage while the outer code becomes
                // 1003. An upload that throws skips this and reaches the catch blocks below.
                failure = ResponseState.Error((pushed as? ResponseState.Error)?.error ?: Throwable("Unknown error"), 1003)
                break
            }
            paths.add(link.path)
        }
        // The feature call runs only when every upload succeeded; an empty imagePaths calls it
        // with an empty list. A Success whose url is null becomes result_url_null with 9999.
        failure ?: when (val result = callApiWithImagePaths(paths)) {
            is ResponseState.Success -> result.data?.let { downloadResult(it, folderPath) }
                ?: ResponseState.Error(Throwable("result_url_null"), 9999)
            is ResponseState.Error -> result
        }
    } catch (e: SocketTimeoutException) {
        ResponseState.Error(e, 1002)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops; without this, the Throwable catch below
        // would turn it into an Error 9999.
        throw e
    } catch (e: Throwable) {
        AiServiceLogger.e("HandlerApiWithImage", e.stackTraceToString())
        ResponseState.Error(e, 9999)
    }

    override suspend fun pushImageToServer(
        url: String,
        imagePath: String,
        folderPath: String,
    ): ResponseState<String, Throwable> {
        // The upload sends a copy kept in the cache folder, and the finally deletes that copy
        // whether the PUT succeeds, fails or throws.
        val file = File(FileHelper.preProcessingPath(imagePath, folderPath))
        // Only a png extension, in any letter case, is sent as image/png; every other extension
        // goes as image/jpeg.
        val mimeType = if (file.extension.lowercase() == "png") "image/png" else "image/jpeg"
        val response = try {
            service.pushImageToServer(url, file.asRequestBody(mimeType.toMediaType()))
        } finally {
            FileHelper.deleteFileInCache(file.path)
        }
        return if (response.isSuccessful) {
            ResponseState.Success("Success")
        } else {
            ResponseState.Error(ErrorPushImage(message = response.message(), code = response.code()), response.code())
        }
    }

    // Saves the result under a random name, so results of one feature never overwrite each other.
    private fun downloadResult(url: String, folderPath: String): ResponseState<File, Throwable> {
        val request = Request.Builder().url(url).build()
        // This is a blocking call on the caller's thread; use closes the response after the body
        // is saved or on an early return.
        ApiClient.getInstance().okHttpClient.newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                return ResponseState.Error(Throwable("download_failed ${response.code}"), response.code)
            }
            // The extension comes from the url's last segment: out.webp gives webp, and a segment
            // with no dot gives png.
            val file = File(FileHelper.getFolderInCache(folderPath), "${UUID.randomUUID()}.${url.substringAfterLast('/').substringAfterLast('.', "png")}")
            return FileHelper.saveFileFromResponseBody(body, file).fold(
                onSuccess = { ResponseState.Success(file) },
                onFailure = { ResponseState.Error(it, 9999) },
            )
        }
    }
}
