/*
 * Sends two local images in one fitting request by handing uploads to
 * HandlerApiWithImageRepo.callApiWithImages on the IO dispatcher. Both paths go in as a single
 * list, and the upload link comes from FittingService.getLink. The lambda then receives the list
 * of tokens, builds a FittingRequest, and maps the HTTP reply to Success or Error instead of
 * throwing.
 */
package com.elrino.aigenerate.network.repository.fitting

import com.elrino.aigenerate.network.model.fitting.FittingRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.FittingService
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.AiServiceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FittingRepositoryImpl(
    fittingServiceAI: FittingService,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) :
    FittingRepository {
    private val fittingService = fittingServiceAI

    override suspend fun fittingImage(
        inputImagePath: String,
        clothImagePath: String,
        clothType: String
    ): ResponseState<File, Throwable> = withContext(Dispatchers.IO) {
        AiServiceLogger.i(
            "FittingRepository",
            "fittingImage inputImagePath: $inputImagePath, clotheImagePath: $clothImagePath"
        )
        handlerApiWithImageRepo.callApiWithImages(
            imagePaths = listOf(inputImagePath, clothImagePath),
            getLinkUploadImage = { fittingService.getLink() },
            callApiWithImagePaths = { token ->
                if (token.size != 2) {
                    return@callApiWithImages ResponseState.Error(
                        Throwable("Invalid response"),
                        9999
                    )
                }
                val fittingRequest = FittingRequest(
                    inputImage = token[0],
                    clothImage = token[1],
                    clothType = clothType,
                )
                val response =
                    fittingService.getFittingImage(fittingRequest)
                if (response.isSuccessful) {
                    val bgUrl = response.body()?.data?.url
                    ResponseState.Success(bgUrl)
                } else {
                    // A failure keeps its HTTP status, so a 500 reply becomes Error with code 500.
                    ResponseState.Error(
                        Throwable(response.message()),
                        response.code()
                    )
                }
            },
            folderPath = "fitting"
        )
    }
}
