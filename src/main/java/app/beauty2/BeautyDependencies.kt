/*
 * Implements the beautify repository over shared preferences. It stores the latest image path and
 * a newline-separated history, and it builds the style list by passing a flow collector to
 * BeautyStyleLoader. The tool list is always empty.
 */
package app.beauty2

import android.content.Context
import com.google.gson.Gson
import beautify.BeautifyPlusType
import beauty.model.ToolBeautyModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import model.BeautifyItem
import repository.BeautifyPlusRepository
import repository.RemoteConfigRepository
import repository.SharedPrefRepository

class BeautyDependencies(
    val pref: SharedPrefRepository,
    val gson: Gson,
    val context: Context,
    val remoteConfigRepo: RemoteConfigRepository
) : BeautifyPlusRepository {
    override suspend fun saveStateBeautify(imagePath: String) {
        // Replaces any earlier state, and apply writes to disk in the background.
        pref.prefs.edit().putString("beautify_state", imagePath).apply()
    }

    /** The history keeps each beautified image path once, newest last. */
    override suspend fun saveHistoryBeautify(type: BeautifyPlusType) {
        // Any variant other than Beautify throws ClassCastException here.
        val path = (type as BeautifyPlusType.Beautify).imagePath
        // For example, stored "a\nb" and a new path "a" give ["b"], which is saved below as
        // "b\na". Dropping empty entries turns an empty preference into an empty list.
        val history = pref.prefs.getString("beautify_history", "").orEmpty().split('\n').filter { it.isNotEmpty() && it != path }
        pref.prefs.edit().putString("beautify_history", (history + path).joinToString("\n")).apply()
    }

    /**
     * The flow is cold, so each collection creates a new loader that emits into that collector.
     */
    override fun fetchBeautifyList(style: String, mode: String): Flow<List<BeautifyItem>> =
        flow { BeautyStyleLoader(this@BeautyDependencies, style, mode).load(this) }

    /** No tools are configured for the beauty editor. */
    override fun getListTools(): Flow<List<ToolBeautyModel>> = flowOf(emptyList())
}
