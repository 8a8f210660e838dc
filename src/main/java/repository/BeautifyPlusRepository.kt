package repository

import beautify.BeautifyPlusType
import beauty.model.ToolBeautyModel
import kotlinx.coroutines.flow.Flow
import model.BeautifyItem

/**
 * The beautify feature's repository; app/beauty2/BeautyDependencies is the one in tree.
 */
interface BeautifyPlusRepository {
    /** Stores the current beautified image. */
    suspend fun saveStateBeautify(imagePath: String)

    /** Adds an entry to the beautify history. */
    suspend fun saveHistoryBeautify(type: BeautifyPlusType)

    /** The style list's items for [style] in category [mode]. */
    fun fetchBeautifyList(style: String, mode: String): Flow<List<BeautifyItem>>

    /** The beauty editor's tools. */
    fun getListTools(): Flow<List<ToolBeautyModel>>
}
