/*
 * Runs segmentation in three steps on the IO dispatcher: get an upload link, push the image
 * through the shared upload handler, then request segmentation for the uploaded path. Each step
 * returns an Error with its own code on failure, so later steps run only after earlier ones
 * succeed. Exceptions come back as Error states instead of being thrown.
 */
package com.elrino.aigenerate.network.repository.segmentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.elrino.aigenerate.network.model.error.ErrorPresignedLink
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.model.segment.SegmentRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.SegmentationServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.AiServiceLogger
import java.io.File
import java.net.SocketTimeoutException

class SegmentationRepositoryImpl(
    private val segmentationServiceAI: SegmentationServiceAI,

    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) : SegmentationRepository {
    /**
     * The explicit type argument on withContext lets the Success and Error returns from different
     * branches share the nullable ResponseState type.
     */
    override suspend fun getSegmentObject(
        file: File
    ): ResponseState<ResponseSegment, Throwable>? = withContext<ResponseState<ResponseSegment, Throwable>?>(Dispatchers.IO) {
        try {
            val responseLink = segmentationServiceAI.getLink()
            // A failed link response yields code 1004. When the response message is empty, the
            // error text falls back to the HTTP code and the error body.
            if (!responseLink.isSuccessful()) {
                AiServiceLogger.e("", "link: ${responseLink.message()}")
                val error = ErrorPresignedLink(
                    message = responseLink.message().ifEmpty {
                        "get link error ${responseLink.code()}\n ${responseLink.errorBody()?.string()}"
                    }
                )
                return@withContext ResponseState.Error(
                    error = error,
                    code = 1004
                )
            }
            val preSigned = responseLink.body()
            // A missing body or data field falls back to empty strings instead of returning early.
            val uploadUrl = preSigned?.data?.url ?: ""
            val uploadPath = preSigned?.data?.path ?: ""
            val responsePushImage = handlerApiWithImageRepo.pushImageToServer(
                uploadUrl,
                file.absolutePath,
                "remove_object"
            )
            // Any upload state other than Success maps to code 1003. It reuses the Error's
            // throwable when there is one and a generic throwable otherwise.
            if (responsePushImage !is ResponseState.Success) {
                AiServiceLogger.e("", "responsePushImage: $responsePushImage")
                return@withContext ResponseState.Error(
                    error = (responsePushImage as? ResponseState.Error)?.error
                        ?: Throwable("Unknown error"),
                    code = 1003
                )
            }
            // Segmentation is requested with the server-side path from the link response, not the
            // local file path.
            val segmentRequest = SegmentRequest(file = uploadPath)
            val responseSegment = segmentationServiceAI.getSegmentationObject(segmentRequest)
            // Success needs both a successful HTTP status and a non-null body; otherwise the HTTP
            // code and message form the Error.
            if (responseSegment.isSuccessful() && responseSegment.body() != null) {
                return@withContext ResponseState.Success(
                    data = responseSegment.body()!!
                )
            }
            AiServiceLogger.e("", "responsePushImage: $responsePushImage")
            return@withContext ResponseState.Error(
                error = Throwable(responseSegment.message()),
                code = responseSegment.code()
            )
        } catch (e: SocketTimeoutException) {
            // Timeouts get code 1002, and this catch must stay before the Throwable one, which
            // would otherwise absorb them.
            return@withContext ResponseState.Error(
                error = e,
                code = 1002
            )
        } catch (e: Throwable) {
            AiServiceLogger.e("", e.stackTraceToString())
            // Any other exception from the three steps is logged with its stack trace and returned
            // as code 9999.
            return@withContext ResponseState.Error(
                error = e,
                code = 9999
            )
        }
    }

}
