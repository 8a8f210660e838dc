/*
 * Drives an image-to-video job against two remote services: initiateVideoGeneration fetches a
 * pre-signed upload link, checks the first local input file, uploads it to that link and then
 * submits the generation request carrying the link's server path, returning the video id. Progress
 * is read through getVideoInfo, which observeVideoInfo wraps in a Flow that emits every fetch, and
 * pollVideoInfoUntilReady wraps in a timed loop that returns only the final state. Outcomes are
 * mostly returned as ResponseState values rather than thrown: 1002 for socket timeouts and the
 * polling timeout, 1004 for link failures, and FAILED_CODE for most other local failures. No state
 * is shared between calls besides the two injected services.
 */
package com.elrino.aigenerate.network.repository.fusion

import com.elrino.aigenerate.network.model.Link
import com.elrino.aigenerate.network.model.error.ErrorPresignedLink
import com.elrino.aigenerate.network.model.error.ErrorPushImage
import com.elrino.aigenerate.network.model.fusion.AnimalFusionRequest
import com.elrino.aigenerate.network.model.fusion.AnimalFusionResponse
import com.elrino.aigenerate.network.model.fusion.VideoInfoResponse
import com.elrino.aigenerate.network.model.fusion.VideoInfoResponse.VideoStatus
import com.elrino.aigenerate.network.request.AnimalFusionServiceAI
import com.elrino.aigenerate.network.request.PushImageService
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.AiServiceLogger
import com.elrino.aigenerate.utils.FileHelper
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The constructor is internal, so instances are created only inside this module; the class holds
 * the two services and no mutable fields.
 */
class AnimalFusionRepositoryImpl internal constructor(
    private val pushImageService: PushImageService,
    private val animalFusionService: AnimalFusionServiceAI
) : AnimalFusionRepository {

    companion object {
        /**
         * Log tags: TAG for the polling loop and its helpers, the others for upload and
         * initiation, single info fetches, and the observation flow.
         */
        private const val TAG = "AnimalFusionRepository"
        private const val TAG_GENERATE_VIDEO_ID = "AnimalFusion-GenerateVideoId"
        private const val TAG_INFO = "AnimalFusion-Info"
        private const val TAG_FLOW = "AnimalFusion-Flow"
        /**
         * Used only by observeVideoInfo; pollVideoInfoUntilReady waits for the delay its caller
         * passes instead.
         */
        private const val VIDEO_POLLING_DELAY_MS = 15_000L // 15 seconds between checks
        /**
         * Bounds pollVideoInfoUntilReady: 45 × 60 × 1000 = 2,700,000 ms, which the timeout
         * exception reports as 2700 seconds.
         */
        private const val VIDEO_POLLING_TIMEOUT_MS = 45 * 60 * 1000L // 45 minutes
        /**
         * Code given to errors with no more specific code: unexpected throwables, local validation
         * failures, failed or cancelled polling, and every error built by createErrorState.
         */
        private const val FAILED_CODE = 9999
    }

    /**
     * This method throws only on cancellation. Each other outcome becomes a ResponseState: 1002 for socket timeouts,
     * FAILED_CODE for any other throwable, and the HTTP or body status code otherwise.
     */
    override suspend fun getVideoInfo(videoId: String): ResponseState<VideoInfoResponse, Throwable> {
        AiServiceLogger.d(TAG_INFO, "Fetching video info with videoId: $videoId")
        // The request and body parsing run on the IO dispatcher, so this can be called from any
        // coroutine context.
        return withContext(Dispatchers.IO) {
            try {
                val response = animalFusionService.getVideoInfo(videoId)

                // Three layers are checked in order: HTTP status, body presence, then the body's
                // own variant; only the Success variant yields ResponseState.Success.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        body.let {
                            when (it) {
                                is VideoInfoResponse.Success -> {
                                    AiServiceLogger.d(
                                        TAG_INFO,
                                        "Successfully retrieved video info: status=${it.data?.result?.videoStatus} for videoId: $videoId"
                                    )
                                    ResponseState.Success(it)
                                }
                                is VideoInfoResponse.Failed -> {
                                    AiServiceLogger.e(
                                        TAG_INFO,
                                        "Error response from video info API: ${it.message} (${it.statusCode}) for videoId: $videoId"
                                    )
                                    // Failed keeps the parsed body as a third argument so callers
                                    // can still read it; the Error variant below passes only
                                    // message and code.
                                    ResponseState.Error(Exception(it.message), it.statusCode, it)
                                }
                                is VideoInfoResponse.Error -> {
                                    AiServiceLogger.e(
                                        TAG_INFO,
                                        "Error response for video info: ${it.message} for videoId: $videoId"
                                    )
                                    ResponseState.Error(Exception(it.message), it.statusCode)
                                }
                            }
                        }
                    } else {
                        AiServiceLogger.e(
                            TAG_INFO,
                            "Response successful but body is null for videoId: $videoId"
                        )
                        // A 2xx response with no body still becomes an Error, carrying that 2xx
                        // code itself, e.g. 200.
                        ResponseState.Error(
                            Exception("Response successful but body is null"),
                            response.code()
                        )
                    }
                } else {
                    AiServiceLogger.e(
                        TAG_INFO,
                        "Failed to get video info: HTTP ${response.code()} - ${response.message()}"
                    )
                    ResponseState.Error(
                        Exception("Failed to get video info: ${response.message()}"),
                        response.code()
                    )
                }
            } catch (e: SocketTimeoutException) {
                AiServiceLogger.e(
                    TAG_INFO,
                    "Socket timeout fetching video info with videoId: $videoId, message: ${e.message}"
                )
                ResponseState.Error(e, 1002)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                AiServiceLogger.e(
                    TAG_INFO,
                    "Unexpected error fetching video info with videoId: $videoId, message: ${t.message}"
                )
                ResponseState.Error(t, FAILED_CODE)
            }
        }
    }

    /**
     * Order matters: the link must exist before the upload, and the generation request is sent
     * only after the upload succeeded, carrying the link's path rather than the local file path.
     * Early failures return an Error with FAILED_CODE, except a failed upload, whose own state and
     * code pass through unchanged.
     */
    override suspend fun initiateVideoGeneration(request: AnimalFusionRequest): ResponseState<String, Throwable> {
        AiServiceLogger.d(TAG_GENERATE_VIDEO_ID, "Starting video ID generation process")

        return withContext(Dispatchers.IO) {
            try {
                // Null here covers a failed link request, a Success with no data, and a link whose
                // url is null.
                val result = getPreSignedLinkAndLogResult(TAG_GENERATE_VIDEO_ID)
                    ?: return@withContext createErrorState(
                        "Failed to get pre-signed link",
                        null,
                        TAG_GENERATE_VIDEO_ID
                    )

                val preSignedLink = result.first
                val path = result.second

                // The file is checked only after the link is fetched, so a bad local file still
                // costs one link request.
                val file = getValidatedInputFile(request.files, TAG_GENERATE_VIDEO_ID)
                    ?: return@withContext createErrorState(
                        "Input file validation failed",
                        null,
                        TAG_GENERATE_VIDEO_ID
                    )

                AiServiceLogger.d(TAG_GENERATE_VIDEO_ID, "Uploading image to server")
                val pushImageState = pushImageToServerFromFile(preSignedLink, file)
                if (pushImageState is ResponseState.Error) {
                    AiServiceLogger.e(
                        TAG_GENERATE_VIDEO_ID,
                        "Failed to upload image: ${pushImageState.error.message}"
                    )
                    // The upload's Error is returned as is, so its code (the HTTP status, 1002 or
                    // FAILED_CODE) reaches the caller.
                    return@withContext pushImageState
                }

                AiServiceLogger.d(
                    TAG_GENERATE_VIDEO_ID,
                    "Requesting video generation from server"
                )
                processAndHandleResponse(request, path, TAG_GENERATE_VIDEO_ID)
            } catch (e: SocketTimeoutException) {
                AiServiceLogger.e(
                    TAG_GENERATE_VIDEO_ID,
                    "Socket timeout while generating video ID: ${e.message}"
                )
                // Socket timeouts thrown here, such as from the generation request, which has no
                // catch of its own, map to 1002 as elsewhere.
                ResponseState.Error(e, 1002)
            } catch (t: Throwable) {
                AiServiceLogger.e(
                    TAG_GENERATE_VIDEO_ID,
                    "Unexpected error while generating video ID: ${t.message}"
                )
                // Any other throwable raised along the way, including from the generation request
                // or the path helper, ends as FAILED_CODE.
                ResponseState.Error(t, FAILED_CODE)
            }
        }
    }

    /**
     * Cold flow: each collector starts its own polling. Every fetched state is emitted before it
     * is inspected, so collectors see intermediate statuses; polling repeats only for a Success
     * body whose status is neither COMPLETED nor FAILED. Every other outcome, an Error included,
     * ends the flow after that one emission, and no overall timeout applies here.
     */
    override fun observeVideoInfo(videoId: String): Flow<ResponseState<VideoInfoResponse, Throwable>> {
        // flowOn below moves the fetches, delays and emits onto IO, while collectors keep their
        // own context.
        return flow {
            AiServiceLogger.d(TAG_FLOW, "Starting video observation flow for videoId: $videoId")

            var shouldContinue = true
            while (shouldContinue) {
                // Reset at the top of each pass so that only the still-processing branch can
                // request another pass.
                shouldContinue = false

                AiServiceLogger.d(TAG_FLOW, "Requesting video info for videoId: $videoId")
                val result = getVideoInfo(videoId)
                emit(result)

                when (result) {
                    is ResponseState.Success -> {
                        when (val response = result.data) {
                            is VideoInfoResponse.Success -> {
                                AiServiceLogger.d(
                                    TAG_FLOW,
                                    "Emitted status: ${response.data?.result?.videoStatus} for videoId: $videoId"
                                )

                                when {
                                    // The ?. chain makes a missing data or result compare unequal
                                    // here and to FAILED, so a body without a status falls to the
                                    // else branch and keeps polling.
                                    response.data?.result?.status == VideoStatus.COMPLETED -> {
                                        AiServiceLogger.i(
                                            TAG_FLOW,
                                            "Video generation completed with status: COMPLETED, terminating flow for videoId: $videoId"
                                        )
                                        AiServiceLogger.d(
                                            TAG_FLOW,
                                            "Result file: ${response.data?.result?.resultFile ?: "null"}"
                                        )
                                    }
                                    response.data?.result?.status == VideoStatus.FAILED -> {
                                        AiServiceLogger.e(
                                            TAG_FLOW,
                                            "Video generation failed, terminating flow for videoId: $videoId"
                                        )
                                    }
                                    else -> {
                                        AiServiceLogger.d(
                                            TAG_FLOW,
                                            "Video not ready, waiting ${VIDEO_POLLING_DELAY_MS}ms before next check for videoId: $videoId"
                                        )
                                        // Video still processing, check again after delay
                                        delay(VIDEO_POLLING_DELAY_MS)
                                        shouldContinue = true
                                    }
                                }
                            }
                            else -> {
                                AiServiceLogger.d(
                                    TAG_FLOW,
                                    "Received non-success response: $response, terminating flow"
                                )
                            }
                        }
                    }
                    is ResponseState.Error -> {
                        AiServiceLogger.e(
                            TAG_FLOW,
                            "Error in video observation flow for videoId: $videoId - ${result.error.message}"
                        )
                    }
                }
            }

            AiServiceLogger.d(TAG_FLOW, "Video observation flow completed for videoId: $videoId")
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns only a terminal state: the COMPLETED Success, a failed-video Error, the first fetch
     * Error, or a timeout Error with code 1002 after VIDEO_POLLING_TIMEOUT_MS. withTimeoutOrNull
     * cancels the inner loop at the deadline, and since that loop never returns null, null here
     * can only mean the timeout.
     */
    override suspend fun pollVideoInfoUntilReady(
        videoId: String,
        delayMs: Long
    ): ResponseState<VideoInfoResponse, Throwable> {
        AiServiceLogger.d(TAG, "Starting video polling for videoId: $videoId")

        return withTimeoutOrNull(VIDEO_POLLING_TIMEOUT_MS) {
            pollForVideoCompletion(videoId, delayMs)
        } ?: run {
            // Example: with the 45-minute limit the message reads "Video generation timed out
            // after 2700 seconds".
            ResponseState.Error(
                VideoGenerationTimeoutException(VIDEO_POLLING_TIMEOUT_MS / 1000),
                1002
            )
        }
    }

    /**
     * Turns the link response into a (url, path) pair: the url is where the image is uploaded, and
     * the path is what the generation request later sends as its file.
     */
    private suspend fun getPreSignedLinkAndLogResult(requestTag: String): Pair<String, String>? {
        val preSignedLinkState = getPreSignedLinkResponse()
        return when (preSignedLinkState) {
            is ResponseState.Error -> {
                AiServiceLogger.e(
                    requestTag,
                    "Failed to get pre-signed link: ${preSignedLinkState.error.message}"
                )
                null
            }
            is ResponseState.Success -> {
                preSignedLinkState.data?.let {
                    // This return leaves the whole function, not just the let, so a link without a
                    // url yields null; a Success with null data also yields null through the let.
                    val url = it.url ?: return null
                    // Only the first 20 characters of the path are logged.
                    AiServiceLogger.d(
                        requestTag,
                        "Received pre-signed link successfully, path: ${it.path.take(20)}..."
                    )
                    url to it.path
                }
            }
        }
    }

    /**
     * Only the first entry of files is used and the rest are ignored; an empty list and a null
     * first entry both end here as null, which the caller reports as a validation failure.
     */
    private suspend fun getValidatedInputFile(files: List<String?>, tag: String): File? {
        val path = files.firstOrNull()


        if (path == null) {
            AiServiceLogger.e(
                tag,
                "No image path provided in request params"
            )
            return null
        }


        // The request path goes through FileHelper.preProcessingPath with "fusion", and the
        // returned path, not the original, is what gets checked and later uploaded.
        val fusionPath = FileHelper.preProcessingPath(path, "fusion")
        val file = File(fusionPath)
        AiServiceLogger.d(
            tag,
            "Processing image file at: ${file.name}"
        )


        // Existence is checked before readability, so a missing file reports "File does not exist"
        // rather than "Cannot read file"; the IOException is only logged, and the caller shows its
        // own generic message.
        val fileValidationError = when {
            !file.exists() -> IOException("File does not exist")
            !file.canRead() -> IOException("Cannot read file")
            else -> null
        }

        if (fileValidationError != null) {
            AiServiceLogger.e(
                tag,
                "File validation failed: ${fileValidationError.message}"
            )
            return null
        }

        AiServiceLogger.d(tag, "File validation successful")
        return file
    }

    /**
     * Accepts only a Success with non-null data; any Error is rewrapped by createErrorState, which
     * keeps the original throwable but replaces its code with FAILED_CODE, e.g. a server Error
     * with statusCode 400 reaches the caller as 9999.
     */
    private suspend fun processAndHandleResponse(
        request: AnimalFusionRequest,
        path: String,
        tag: String
    ): ResponseState<String, Throwable> {
        val responseState = processAnimalFusionRequest(request, path)

        return when {
            responseState is ResponseState.Success && responseState.data != null -> {
                AiServiceLogger.i(
                    tag,
                    "VideoId generation initiated successfully, videoId: ${responseState.data}"
                )
                responseState
            }
            else -> {
                // A Success whose data is null lands here too; with no throwable, the message
                // becomes "Unknown error" and createErrorState builds a new Throwable from it.
                val originalError = (responseState as? ResponseState.Error)?.error
                val errorMessage =
                    originalError?.message ?: "Unknown error"

                AiServiceLogger.e(
                    tag,
                    "Failed to initiate video ID generation: $errorMessage"
                )
                createErrorState(errorMessage, originalError, tag)
            }
        }
    }

    /**
     * Loops until a terminal answer: the first Error is returned at once with no retry, COMPLETED
     * returns the Success, FAILED becomes a VideoGenerationFailedException, and any other status
     * waits delayMs and asks again. A Success whose body or body.data is null is requested again
     * without waiting.
     */
    private suspend fun pollForVideoCompletion(
        videoId: String,
        delayMs: Long
    ): ResponseState<VideoInfoResponse, Throwable> {

        while (currentCoroutineContext().isActive) {

            when (val result = getVideoInfo(videoId)) {
                is ResponseState.Error -> {

                    AiServiceLogger.e(
                        TAG,
                        "Error polling video info for videoId: $videoId - ${result.error.message}"
                    )
                    return result
                }

                is ResponseState.Success -> {

                    // Any body variant other than Success, such as Failed or Error, is returned
                    // inside the Success state it arrived in.
                    when (val body = result.data) {
                        is VideoInfoResponse.Success -> {

                            // continue restarts the while loop immediately, skipping the delay
                            // below.
                            val videoInfo = body.data ?: continue
                            logPollStatus(videoInfo, videoId)

                            // A null result maps to UNKNOWN, which the else branch treats as still
                            // processing.
                            val status = videoInfo.result?.status ?: VideoStatus.UNKNOWN
                            when (status) {
                                VideoStatus.COMPLETED -> {
                                    AiServiceLogger.i(
                                        TAG,
                                        "Video generation completed with status: COMPLETED for videoId: $videoId"
                                    )
                                    AiServiceLogger.d(
                                        TAG,
                                        "Result file: ${videoInfo.result?.resultFile ?: "null"}"
                                    )
                                    return result
                                }

                                VideoStatus.FAILED -> {

                                    return createFailedVideoError(videoInfo, videoId)
                                }

                                else -> {

                                    AiServiceLogger.d(
                                        TAG,
                                        "Video not ready yet (status: $status), waiting ${delayMs}ms before next poll for videoId: $videoId"
                                    )

                                    // delay throws CancellationException when the surrounding
                                    // timeout fires, and withTimeoutOrNull turns that into its
                                    // null result.
                                    delay(delayMs)
                                }
                            }
                        }

                        // No data yet: request again right away
                        null -> {}

                        else -> return result
                    }
                }
            }
        }

        // Reached only when the loop condition finds the coroutine no longer active; cancellation
        // thrown from delay or getVideoInfo skips this line.
        return ResponseState.Error(VideoGenerationCancelledException(), FAILED_CODE)
    }

    /**
     * Gives 1004 both when the HTTP call fails and when a 2xx carries no data; socket timeouts
     * give 1002 and other throwables FAILED_CODE. It does not switch dispatchers itself and is
     * called only from within initiateVideoGeneration's IO block.
     */
    private suspend fun getPreSignedLinkResponse(): ResponseState<Link, Throwable> {
        return try {
            val response = animalFusionService.getPreSignedLink()
            if (response.isSuccessful) {
                val link = response.body()?.data
                if (link != null) {
                    ResponseState.Success(link)
                } else {
                    ResponseState.Error(
                        error = ErrorPresignedLink(message = "Pre-Signed link data is null"),
                        code = 1004
                    )
                }
            } else {
                AiServiceLogger.e(
                    "getPreSignedLinkResponse",
                    "link: ${response.message()}"
                )

                // When the status message is empty, the text falls back to the code plus the error
                // body, e.g. "get link error 403, message: ...".
                ResponseState.Error(
                    error = ErrorPresignedLink(
                        message = response.message().ifEmpty {
                            "get link error ${response.code()}, message: ${
                                response.errorBody()?.string()
                            }"
                        }
                    ),
                    code = 1004
                )

            }
        } catch (e: SocketTimeoutException) {
            ResponseState.Error(e, 1002)
        } catch (t: Throwable) {
            AiServiceLogger.e("getPreSignedLinkResponse", t.stackTraceToString())
            ResponseState.Error(t, FAILED_CODE)
        }
    }

    /**
     * On failure the HTTP status is used as the code in both ErrorPushImage and the state. The
     * body is built inside the try, so an unsupported extension such as .webp throws
     * IllegalArgumentException and comes back as FAILED_CODE instead of escaping.
     */
    private suspend fun pushImageToServerFromFile(
        url: String,
        imageFile: File
    ): ResponseState<Unit, Throwable> {
        return try {
            val response = pushImageService.pushImageToServer(
                url,
                createImageRequestBody(imageFile)
            )
            if (response.isSuccessful) {
                ResponseState.Success(Unit)
            } else {
                ResponseState.Error(
                    error = ErrorPushImage(
                        message = response.message().ifEmpty {
                            "push image error ${response.code()} \n ${
                                response.errorBody()?.string()
                            }"
                        },
                        code = response.code()
                    ),
                    code = response.code()
                )
            }
        } catch (e: SocketTimeoutException) {
            ResponseState.Error(e, 1002)
        } catch (t: Throwable) {
            AiServiceLogger.e("pushImageToServerFromFile", t.stackTraceToString())
            ResponseState.Error(t, FAILED_CODE)
        }
    }

    /**
     * The extension is lowercased with Locale.ROOT, so "PHOTO.JPG" maps to image/jpeg whatever the
     * device locale; only the file name decides the type, not its contents.
     */
    private fun createImageRequestBody(imageFile: File): RequestBody {
        val mimeType = when (imageFile.extension.lowercase(Locale.ROOT)) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            else -> throw IllegalArgumentException("Only PNG or JPG files are supported")
        }
        return imageFile.asRequestBody(mimeType.toMediaType())
    }

    /**
     * Rebuilds the request with every field copied except files, which becomes the single server
     * path from the pre-signed link. There is no try here, so exceptions propagate to
     * initiateVideoGeneration's catch blocks.
     */
    private suspend fun processAnimalFusionRequest(
        request: AnimalFusionRequest,
        path: String
    ): ResponseState<String, Throwable> {
        val hashMap = AnimalFusionRequest(
            notificationProvider = request.notificationProvider,
            notificationId = request.notificationId,
            files = listOf(path),
            mode = request.mode,
            keepFace = request.keepFace,
            positivePrompt = request.positivePrompt,
            positivePrompt2 = request.positivePrompt2,
            positivePrompt3 = request.positivePrompt3,
            negativePrompt = request.negativePrompt,
            width = request.width,
            height = request.height,
            loraName = request.loraName
        )

        val response = animalFusionService.generateVideo(hashMap)

        return if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                when (val data: AnimalFusionResponse = body) {
                    is AnimalFusionResponse.Success -> {
                        // The value taken is the server's videoId; an empty string becomes an
                        // Error carrying the 2xx code.
                        val fileDownloadUrl = data.data.videoId
                        if (fileDownloadUrl.isNotEmpty()) {
                            ResponseState.Success(fileDownloadUrl)
                        } else {
                            ResponseState.Error(
                                Exception("Response successful but file URL is empty"),
                                response.code()
                            )
                        }
                    }

                    is AnimalFusionResponse.Error -> {
                        // The body's own statusCode is used here, not the HTTP code.
                        ResponseState.Error(Exception(data.message), data.statusCode)
                    }
                }
            } else {
                ResponseState.Error(
                    Exception("Response successful but body is null"),
                    response.code()
                )
            }
        } else {
            ResponseState.Error(
                Exception(response.message() ?: "Unknown error"),
                response.code()
            )
        }
    }

    /**
     * Always uses FAILED_CODE; when a cause is given, it becomes the error, and the message is
     * used only for the log line and for the fallback Throwable. The Nothing data type lets the
     * result be returned where ResponseState<String, Throwable> is expected.
     */
    private fun createErrorState(
        message: String,
        cause: Throwable?,
        tag: String
    ): ResponseState<Nothing, Throwable> {
        val errorState =
            ResponseState.Error(cause ?: Throwable(message), FAILED_CODE)
        AiServiceLogger.e(tag, "Error: $message")
        return errorState
    }

    /**
     * Logs videoStatus, while the polling decision reads status.
     */
    private fun logPollStatus(result: VideoInfoResponse.VideoInfo, videoId: String) {
        AiServiceLogger.d(
            TAG,
            "Poll received status: ${result.result?.videoStatus} for videoId: $videoId"
        )
    }

    /**
     * Its only caller passes a result whose status is FAILED, so the UNKNOWN fallback is not
     * reached from there and the message names that status.
     */
    private fun createFailedVideoError(
        result: VideoInfoResponse.VideoInfo,
        videoId: String
    ): ResponseState.Error<Throwable> {
        val statusName = result.result?.status ?: VideoInfoResponse.VideoStatus.UNKNOWN
        val errorMessage = "Video generation failed with status: $statusName"
        AiServiceLogger.e(
            TAG,
            "$errorMessage for videoId: $videoId"
        )
        return ResponseState.Error(VideoGenerationFailedException(errorMessage), FAILED_CODE)
    }

    /**
     * Carries the message built by createFailedVideoError.
     */
    class VideoGenerationFailedException(message: String) : Exception(message)

    /**
     * Takes whole seconds; pollVideoInfoUntilReady passes VIDEO_POLLING_TIMEOUT_MS / 1000.
     */
    class VideoGenerationTimeoutException(timeoutSeconds: Long) :
        Exception("Video generation timed out after $timeoutSeconds seconds")

    /**
     * Returned only from the end of pollForVideoCompletion, with FAILED_CODE.
     */
    class VideoGenerationCancelledException :
        Exception("Video generation polling was cancelled")

}
