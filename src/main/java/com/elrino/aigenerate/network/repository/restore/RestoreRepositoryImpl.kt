/*
 * Restores an image on the IO dispatcher. The shared handler uploads the file at the given path
 * using the service's getLink call. The callback then sends the single link to the restore
 * endpoint and wraps the reply in a ResponseState.
 */
package com.elrino.aigenerate.network.repository.restore

import com.elrino.aigenerate.network.model.restore.RestoreRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.RestoreServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class RestoreRepositoryImpl(
    private val restoreService: RestoreServiceAI,
    handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : RestoreRepository {

    private val handlerRepo = handlerApiWithImageRepo

    override suspend fun genRestoreAi(file: String): ResponseState<File, Throwable> =
        withContext(Dispatchers.IO) {
            handlerRepo.callApiWithImage(
                file,
                { restoreService.getLink() },
                { link ->
                    val genResponse = restoreService.genRestoreImage(RestoreRequest(link))
                    if (genResponse.isSuccessful) {
                        // A missing body, data or url still gives Success, carrying null.
                        ResponseState.Success(genResponse.body()?.data?.url)
                    } else {
                        // Unlike remove-object, the message here is the HTTP status message, not
                        // the error body.
                        ResponseState.Error(
                            Throwable(genResponse.message()), genResponse.code()
                        )
                    }
                },
                "restore"
            )
        }
}
