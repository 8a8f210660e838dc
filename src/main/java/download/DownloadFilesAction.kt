/*
 * Calls transform once per URL, saves each returned encoded image under destinationDir through
 * source, and collects the returned ids. It passes those ids to onComplete and downloads the file
 * path that comes back into destinationDir. Every exception becomes a Failure whose code depends
 * on the exception type.
 */
package download

import app.beautify.TemplateCoroutine
import app.beautify.template2.TemplateServiceCall
import app.bundle.keys.SerializedObserver
import container.AppContainer
import com.zallalio.beautify_template.internal.utils.GlowifyFileHelper
import java.net.SocketTimeoutException
import errors.ErrorUtils
import exceptions.ApiException
import exceptions.NetworkException
import result.Failure
import result.FileResult
import result.FileSuccess

suspend fun DownloadFilesAction(
    urls: List<String>, onComplete: TemplateCoroutine, destinationDir: String,
    transform: TemplateServiceCall, source: AppContainer
): FileResult {
    return try {
        val modifiedUrls = mutableListOf<String>()
        for (url in urls) {
            val mResponse = transform.invoke()
            // An unsuccessful response aborts the whole batch and ends as code 1004.
            if (!mResponse.isSuccessful) throw NetworkException(mResponse.message(), mResponse.code())
            // A missing body or field becomes an empty string, which still goes to saveImage.
            val base64Image = mResponse.body()?.data?.image ?: ""
            val id = mResponse.body()?.data?.id ?: ""
            val mResult = source.saveImage(base64Image, url, destinationDir)
            // The first failed save stops the loop, and the result is code 1003, whatever code the
            // save's Failure held.
            if (mResult is FileSuccess) modifiedUrls += id
            else throw ApiException((mResult as? Failure)?.error as Throwable, code = (mResult as? Failure)?.code ?: 9999)
        }

        val result = onComplete.invoke(modifiedUrls)

        val filePath = (result as? FileSuccess)?.value
        // A null value or a non-FileSuccess result keeps its Failure's error and code, or falls
        // back to 9999.
        if (filePath == null) {
            val failure = result as? Failure
            Failure(failure?.error ?: Throwable("Unknown error"), failure?.code ?: 9999)
        } else
            GlowifyFileHelper.downloadAndSaveFile(filePath, destinationDir)
    } catch (e: NetworkException) {
        SerializedObserver.logAiError(ErrorUtils.describe(e))
        Failure(e, 1004)
    } catch (e: ApiException) {
        SerializedObserver.logAiError(ErrorUtils.describe(e))
        Failure(e, 1003)
    } catch (e: SocketTimeoutException) {
        // Timeouts are not logged, unlike the two cases above.
        Failure(e, 1002)
    } catch (e: Throwable) {
        Failure(e, 9999)
    }
}
