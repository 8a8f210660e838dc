package app.data

import app.model.TemplateStyle
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.beautystyle.BeautyStyleRepository
import com.elrino.aigenerate.network.response.ResponseState

/**
 * The template list shown under the photo: the AI service's visible beauty styles, each sent back
 * by its document id as the style code. A failed fetch gives an empty list.
 */
class DataUiRepository(
    private val styleRepository: BeautyStyleRepository = ServiceFactory.getService(),
) {
    suspend fun fetchDataUi(): List<TemplateStyle> =
        when (val state = styleRepository.getAllBeautyStylesData()) {
            is ResponseState.Success -> state.data.map {
                TemplateStyle(id = it.id, name = it.name, code = it.documentId, prompt = "", thumbnail = it.homeThumbnailUrl)
            }
            is ResponseState.Error -> emptyList()
        }
}
