package app.beautify.template

import app.result.Failure
import app.result.FileResult
import app.result.FileSuccess
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.model.AiArtParams
import com.elrino.aigenerate.network.repository.aiartpremium.AiArtPremiumRepository
import com.elrino.aigenerate.network.response.ResponseState

/**
 * Generates a beauty template through the AI service's art-premium call: the photo at [imagePath]
 * is uploaded and styled with the template's code and prompt; the result comes back as a file.
 */
class BeautifyTemplateRepository(
    private val artRepository: AiArtPremiumRepository = ServiceFactory.getService(),
) {
    suspend fun generateTemplate(code: String, prompt: String, imagePath: String): FileResult =
        when (val state = artRepository.genArtAiPremium(
            AiArtParams(pathImageOrigin = imagePath, style = code, positivePrompt = prompt)
        )) {
            is ResponseState.Success -> FileSuccess(state.data)
            is ResponseState.Error -> Failure(state.error, state.code)
        }
}
