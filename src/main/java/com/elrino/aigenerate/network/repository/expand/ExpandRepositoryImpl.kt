/*
 * Expands an image through the shared HandlerApiWithImageRepo on the IO dispatcher, passing it the
 * path from the params and an upload-link lambda. It also passes a lambda that calls the expand
 * endpoint with the key the helper provides, and the "expand" folder name.
 */
package com.elrino.aigenerate.network.repository.expand

import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.ExpandServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ExpandRepositoryImpl(
    private val expandService: ExpandServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) : ExpandRepository {
    override suspend fun genExpandAi(expandAiParams: ExpandAiParams): ResponseState<File?, Throwable?> =
        withContext(Dispatchers.IO) {
            // The params are copied with file swapped for the helper's key, so every other field
            // reaches the endpoint unchanged.
            handlerApiWithImageRepo.callApiWithImage(
                imagePath = expandAiParams.file,
                getLinkUploadImage = {
                    expandService.getLink()
                },
                callApiWithImagePath = {
                    val response = expandService.genExpandImage(expandAiParams.copy(file = it))
                    if (response.isSuccessful) {
                        // A null body, data or url yields Success(null) rather than an Error.
                        ResponseState.Success(response.body()?.data?.url)
                    } else {
                        // Non-2xx responses map to an Error built from the HTTP message and status
                        // code.
                        ResponseState.Error(Throwable(response.message()), response.code())
                    }
                },
                folderPath = "expand"
            )
        }
}
