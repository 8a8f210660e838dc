package app.expand

import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

/**
 * The expand (outpainting) call as the screen's view model sees it. ExpandAiServiceImpl serves it
 * from the aigenerate ExpandRepository, so the result is that repository's: the expanded image
 * file, or an error with its code.
 */
interface ExpandAiService {
    suspend fun genExpandAi(params: ExpandAiParams): ResponseState<File?, Throwable?>
}
