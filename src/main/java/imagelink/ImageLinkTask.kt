/*
 * Requests a presigned link, pushes the image through the repository to it, resolves the returned
 * URL to a file path and downloads that file to path. A failing step stops the chain with an
 * ErrorResult coded 1004 (link), 1003 (push), 1002 (timeout) or 9999 (resolution or other
 * exception); on success the result is whatever downloadAndSaveFile returns.
 */
package imagelink

import com.facebook.appevents.h_2
import com.zallalio.restore.internal.utils.FileHelper
import data.DefinitionBuilder
import java.net.SocketTimeoutException
import lazyutils.ErrorUtils
import model.LinkBody
import restore.error.RestoreErrorPresignedLink
import result.ErrorResult
import result.LinkResult
import result.SuccessResult
import retrofit2.Response

internal class ImageLinkTask constructor(
    private val request: suspend () -> Response<LinkBody>,
    private val repository: DefinitionBuilder,
    private val name: String,
    private val path: String,
    private val resolver: suspend (String) -> LinkResult,
) {
    @Suppress("Detekt.TooGenericExceptionCaught")
    suspend fun run(): Any = try {
        val response = request()
        if (!response.isSuccessful) {
            // The status code and error body are used as the message only when the HTTP message is
            // empty.
            h_2.t("link: ${response.message()}")
            // 1004: requesting the presigned link failed
            ErrorResult(
                RestoreErrorPresignedLink(response.message().ifEmpty { "get link error ${response.code()}\n ${response.errorBody()?.string()}" }),
                1004
            )
        } else {
            // A missing body or data gives empty strings instead of failing; both URLs come from
            // the same response body.
            val presignedUrl = response.body()?.data?.url.orEmpty()
            val resolvedUrl = response.body()?.data?.resolvedUrl.orEmpty()
            val responsePushImage = repository.resolveImage(presignedUrl, name, path)
            if (responsePushImage !is SuccessResult) {
                h_2.t("responsePushImage: $responsePushImage")
                // 1003: pushing the image failed
                ErrorResult(
                    (responsePushImage as? ErrorResult)?.error ?: Throwable("Unknown error"),
                    1003
                )
            } else {
                val filePathResult = resolver(resolvedUrl)
                // A success with a null value also counts as failure, and since it is not an
                // ErrorResult it gets the generic Unknown error throwable.
                if (filePathResult !is SuccessResult || filePathResult.value == null) {
                    ErrorResult(
                        (filePathResult as? ErrorResult)?.error ?: Throwable("Unknown error"),
                        9999
                    )
                } else {
                    FileHelper.downloadAndSaveFile(filePathResult.value as String, path)
                }
            }
        }
    } catch (exception: SocketTimeoutException) {
        // Caught ahead of Throwable so timeouts get code 1002 and are not logged.
        ErrorResult(
            exception,
            1002
        )
    } catch (exception: Throwable) {
        h_2.t(ErrorUtils.describe(exception))
        ErrorResult(
            exception,
            9999
        )
    }
}
