/*
 * Enhances an image by handing the work to the shared HandlerApiWithImageRepo on the IO
 * dispatcher. The helper gets the local image path and a lambda that asks the service for an
 * upload link. It also gets a lambda that calls the enhance endpoint with a key it supplies, plus
 * the "enhance" folder name.
 */
package com.elrino.aigenerate.network.repository.enhance

import com.elrino.aigenerate.network.model.enhance.EnhanceRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.EnhanceServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class EnhanceRepositoryImpl(
    private val enhanceServiceAI: EnhanceServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) : EnhanceRepository {
    override suspend fun genEnhanceImageAi(file: String): ResponseState<File?, Throwable?> =
        withContext(Dispatchers.IO) {
            // The key given to the second lambda replaces the local path in EnhanceRequest, so the
            // endpoint never sees the file path itself.
            handlerApiWithImageRepo.callApiWithImage(imagePath = file, getLinkUploadImage = {
                enhanceServiceAI.getLink()
            }, callApiWithImagePath = { key ->
                val response = enhanceServiceAI.genEnhanceImage(EnhanceRequest(file = key))
                if (response.isSuccessful) {
                    // A successful response whose body, data or url is null still yields
                    // Success(null), not an Error.
                    ResponseState.Success(response.body()?.data?.url)
                } else {
                    // Any non-2xx status becomes an Error that carries the HTTP message and status
                    // code.
                    ResponseState.Error(
                        error = Throwable(response.message()),
                        code = response.code()
                    )
                }
            }, folderPath = "enhance")
        }
}
