/*
 * Generates AI art by handing the image workflow to HandlerApiWithImageRepo, along with two
 * lambdas backed by ArtServiceAI. One lambda fetches a link. The other turns the path it receives
 * into an AiArtRequest built from the params and returns the response's url. The handler decides
 * when and whether each lambda runs, and its result is returned unchanged.
 */
package com.elrino.aigenerate.network.repository.aiart

import com.elrino.aigenerate.network.model.AiArtParams
import com.elrino.aigenerate.network.model.aistyle.AiArtRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.ArtServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiArtRepositoryImpl(
    private val artService: ArtServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : AiArtRepository {

    override suspend fun genArtAi(
        artParams: AiArtParams
    ): ResponseState<File, Throwable> = withContext(Dispatchers.IO) {
        // The handler gets the origin image path from the params and the folder name "ai_art"; the
        // File or Throwable in the returned state comes from the handler, not from this class.
        return@withContext handlerApiWithImageRepo.callApiWithImage(
            imagePath = artParams.pathImageOrigin,
            getLinkUploadImage = {
                artService.getLink()
            },
            callApiWithImagePath = { path ->
                val aiArtRequest = AiArtRequest(
                    file = path,
                    style = artParams.style,
                    styleId = artParams.styleId,
                    positivePrompt = artParams.positivePrompt,
                    negativePrompt = artParams.negativePrompt,
                    imageSize = artParams.imageSize,
                    fixHeight = artParams.fixHeight,
                    fixWidth = artParams.fixWidth,
                    fixWidthAndHeight = artParams.fixWidthAndHeight,
                    useControlnet = artParams.useControlnet,
                    applyPulid = artParams.applyPulid,
                    seed = artParams.seed,
                    fastMode = artParams.fastMode,
                )
                val response = artService.genArtAi(aiArtRequest)
                if (!response.isSuccessful) {
                    // A response outside the successful status range throws with its status
                    // message instead of returning a failure state, so whatever invokes this
                    // lambda must handle it. A successful response with a null body or data yields
                    // Success wrapping a null url.
                    throw Exception(response.message())
                }
                val resp = response.body()?.data?.url
                ResponseState.Success(resp)
            },
            folderPath = "ai_art"
        )
    }
}
