/*
 * Runs remove-background through the shared upload flow on the IO dispatcher. The service supplies
 * the presigned link, and the uploaded image's server path goes into a RemoveBgRequest. The url in
 * the reply is then downloaded into the remove-background cache folder.
 */
package com.elrino.aigenerate.network.repository.remove_background

import com.elrino.aigenerate.network.model.remove_background.RemoveBgRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.RemoveBgServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class RemoveBgRepositoryImpl(
    private val removeBgService: RemoveBgServiceAI,
    private val handlerRepo: HandlerApiWithImageRepo,
) : RemoveBgRepository {

    override suspend fun genRemoveBg(file: String): ResponseState<File, Throwable> =
        withContext(Dispatchers.IO) {
            handlerRepo.callApiWithImage(
                file,
                { removeBgService.getLink() },
                { link ->
                    val genResponse = removeBgService.genRemoveBgImage(RemoveBgRequest(link))
                    if (genResponse.isSuccessful) {
                        // A 2xx reply without a url still counts as Success here; the shared flow
                        // then answers result_url_null with 9999.
                        ResponseState.Success(genResponse.body()?.data?.url)
                    } else {
                        // The shared flow passes this Error on unchanged, keeping the service's
                        // HTTP code.
                        ResponseState.Error(Throwable(genResponse.message()), genResponse.code())
                    }
                },
                "remove-background"
            )
        }
}
