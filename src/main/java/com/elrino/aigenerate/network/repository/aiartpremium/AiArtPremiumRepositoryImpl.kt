/*
 * Generates premium AI art the same way as the standard path. HandlerApiWithImageRepo receives the
 * origin image path, the folder name "ai_art", and two lambdas backed by ArtPremiumServiceAI: one
 * fetches a link, and one builds an AiArtPremiumRequest from the path it receives. Unlike the
 * standard request, the path goes into the image field and seed is sent in its string form.
 */
package com.elrino.aigenerate.network.repository.aiartpremium

import com.elrino.aigenerate.network.model.AiArtParams
import com.elrino.aigenerate.network.model.aistyle.AiArtPremiumRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.ArtPremiumServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiArtPremiumRepositoryImpl(
    private val artService: ArtPremiumServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : AiArtPremiumRepository {

    override suspend fun genArtAiPremium(
        artParams: AiArtParams
    ): ResponseState<File, Throwable> = withContext(Dispatchers.IO) {
        // Running the whole handler call inside withContext(Dispatchers.IO) keeps the handler's
        // work off the caller's dispatcher; the returned state is whatever the handler produces.
        return@withContext handlerApiWithImageRepo.callApiWithImage(
            imagePath = artParams.pathImageOrigin,
            getLinkUploadImage = {
                artService.getLink()
            },
            callApiWithImagePath = { path ->
                val aiArtRequest = AiArtPremiumRequest(
                    image = path,
                    style = artParams.style,
                    styleId = artParams.styleId,
                    positivePrompt = artParams.positivePrompt,
                    negativePrompt = artParams.negativePrompt,
                    imageSize = artParams.imageSize,
                    fixHeight = artParams.fixHeight,
                    fixWidth = artParams.fixWidth,
                    fixWithAndHeight = artParams.fixWidthAndHeight,
                    useControlnet = artParams.useControlnet,
                    applyPulid = artParams.applyPulid,
                    seed = artParams.seed.toString(),
                    fastMode = artParams.fastMode,
                )
                val response = artService.genArtAiPremium(aiArtRequest)
                if (!response.isSuccessful) {
                    // A non-successful HTTP response throws with its status message rather than
                    // returning a failure state. A successful one whose body or data is null still
                    // yields Success, wrapping a null url.
                    throw Exception(response.message())
                }
                val resp = response.body()?.data?.url
                ResponseState.Success(resp)
            },
            folderPath = "ai_art"
        )
    }
}
