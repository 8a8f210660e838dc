/*
 * Produces a beautified image by handing the whole flow to
 * HandlerApiWithImageRepo.callApiWithImage on the IO dispatcher. It passes three things: the
 * original image path, a lambda that fetches an upload link from FaceBeautyServiceAi, and a lambda
 * that takes the token and calls the beauty endpoint. That second lambda copies every beauty
 * setting from the params into a BeautyRequest alongside the token.
 */
package com.elrino.aigenerate.network.repository.facebeauty

import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.model.beauty.BeautyRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.FaceBeautyServiceAi
import com.elrino.aigenerate.network.response.ResponseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FaceBeautyRepositoryImpl(
    private val faceBeautyServiceAi: FaceBeautyServiceAi,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) :
    FaceBeautyRepository {
    override suspend fun getFaceBeautyAi(
        params: FaceBeautyParams,
    ): ResponseState<File, Throwable> = withContext(Dispatchers.IO) {
        handlerApiWithImageRepo.callApiWithImage(
            imagePath = params.pathImageOrigin,
            getLinkUploadImage = { faceBeautyServiceAi.getLink() },
            callApiWithImagePath = { token ->
                val beautyRequest = BeautyRequest(
                    file = token,
                    eyes = params.eyes,
                    vLine = params.vLine,
                    smile = params.smile,
                    lipsColor = params.lipsColor,
                    teethWhitening = params.teethWhitening,
                    smooth = params.smooth,
                    denoise = params.denoise
                )
                val response =
                    faceBeautyServiceAi.genFaceBeautyImage(beautyRequest)
                if (response.isSuccessful.not()) {
                    // A failed HTTP reply is thrown here rather than returned as
                    // ResponseState.Error, so the final result depends on how callApiWithImage
                    // treats exceptions.
                    throw Exception(response.message())
                }
                val bgUrl = response.body()?.data?.url
                ResponseState.Success(bgUrl)
            },
            folderPath = "face_beauty"
        )
    }

}
