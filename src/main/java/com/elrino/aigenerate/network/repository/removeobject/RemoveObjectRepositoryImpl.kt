/*
 * Removes an object from an image. Both files go through the shared image handler with the
 * service's getLink call. A callback then gets the uploaded links, sends them to the remove-object
 * endpoint and wraps the reply in a ResponseState. All work runs on the IO dispatcher.
 */
package com.elrino.aigenerate.network.repository.removeobject

import android.util.Size
import com.elrino.aigenerate.network.model.remove_object.RemoveObjectRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.RemoveObjectServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.aigenerate.utils.AiServiceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class RemoveObjectRepositoryImpl(
    private val removeObjectService: RemoveObjectServiceAI,
    handlerApiWithImageRepo: HandlerApiWithImageRepo,
) :
    RemoveObjectRepository {

    private val handlerRepo = handlerApiWithImageRepo

    override suspend fun removeObject(
        file: File, mask: File, size: Size?,
    ): ResponseState<File, Throwable> = withContext(Dispatchers.IO) {
        // Order matters: the callback below reads the first link as the image and the second as
        // the mask.
        val listFile: List<String> = listOf(file.absolutePath, mask.absolutePath)
        handlerRepo.callApiWithImages(
            listFile,
            { removeObjectService.getLink() },
            { response ->
                AiServiceLogger.i("", "links: $response")
                if (response.size == 2) {
                    val genResponse = removeObjectService.removeObjectImage(
                        RemoveObjectRequest(response[0], response[1])
                    )

                    if (genResponse.isSuccessful) {
                        // A missing body, data or url still gives Success, carrying null rather
                        // than an Error.
                        ResponseState.Success(genResponse.body()?.data?.url)
                    } else {
                        // The error body text becomes the Throwable message and the HTTP status
                        // code is kept.
                        ResponseState.Error(
                            Throwable(genResponse.errorBody()?.string()), genResponse.code()
                        )
                    }
                } else {
                    // Any link count other than two skips the service call and returns an Error
                    // with code 9999.
                    ResponseState.Error(Throwable("Invalid response"), 9999)
                }
            },
            "remove_object"
        )
    }

}
