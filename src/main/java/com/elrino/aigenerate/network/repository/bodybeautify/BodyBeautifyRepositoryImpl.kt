/*
 * Runs body beautification on the IO dispatcher through the shared image helper. The helper gets
 * two steps: fetching an upload link from the service, and posting a BodyRequest that holds the
 * url it is handed, the seed and the type. The image path and the "face_beauty" folder go straight
 * to the helper.
 */
package com.elrino.aigenerate.network.repository.bodybeautify

import com.elrino.aigenerate.network.model.beauty.BodyRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.FaceBeautyServiceAi
import com.elrino.aigenerate.network.response.ResponseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BodyBeautifyRepositoryImpl(
    private val bodyBeautifyService: FaceBeautyServiceAi,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) : BodyBeautifyRepository {
    /**
     * The third parameter is named url in the interface and type here, so callers naming it must
     * use the name of the declared type; its value always becomes BodyRequest.type.
     */
    override suspend fun genBodyBeautifyImageAi(
        imagePath: String,
        bodySeed: Int,
        type: String
    ) = withContext(Dispatchers.IO) {
        handlerApiWithImageRepo.callApiWithImage(
            imagePath,
            getLinkUploadImage = {
                bodyBeautifyService.getLink()
            },
            callApiWithImagePath = { url ->
                val response = bodyBeautifyService.genBodyBeautifyImage(
                    BodyRequest(
                        file = url,
                        bodySeed = bodySeed,
                        type = type
                    )
                )
                if (response.isSuccessful) {
                    // A 2xx reply yields Success even when body, data or url is null, so the
                    // wrapped value may be null.
                    ResponseState.Success(response.body()?.data?.url)
                } else {
                    // A non-2xx reply throws with the HTTP status message instead of returning a
                    // failure state.
                    throw Exception(response.message())
                }
            },
            folderPath = "face_beauty"
        )
    }
}
