/*
 * Builds the list of beauty tools to show and emits it once. The stored style setup runs first on
 * the IO dispatcher. Then the style JSON kept in preferences is parsed. Each known style name
 * becomes a tool model only when its own preference switch allows it.
 */
package app.beauty2

import app.beauty.BeautyStyleDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import model.ToolBeautyModel

class BeautyFilterLoader(
    private val repo: BeautyDependencies
) {
    suspend fun load(collector: FlowCollector<List<ToolBeautyModel>>) {
        withContext(Dispatchers.IO) {
            // The initializer runs off the caller's thread and finishes before the stored JSON is
            // read; execution then returns to the caller's context.
            BeautyStyleInitializer(repo).initialize()
        }

        val result: BeautyStyleDto = repo.gson.fromJson(
            repo.pref.prefs.getString("beauty_style", "") ?: "",
            BeautyStyleDto::class.java
        ) as BeautyStyleDto
        // A null styles list counts as empty, so nothing is emitted but an empty list.
        val style = result.styles ?: emptyList()

        // Names are lowercased before matching, so "V Line" matches "v line". Unknown names and
        // styles switched off are dropped by mapNotNull. Each switch defaults to true when unset.
        // The output keeps the stored order, and a name stored twice gives two entries.
        val list = style.mapNotNull { sty ->
            when (sty.name.lowercase()) {
                "eyes" -> if (repo.pref.prefs.getBoolean("beautify_eyes", true)) {
                    ToolBeautyModel("eyes", R.drawable.ic_beautify_eyes, R.string.beauty_eye, false)
                } else null
                "v line" -> if (repo.pref.prefs.getBoolean("beautify_vline", true)) {
                    ToolBeautyModel("v line", R.drawable.ic_beautify_vline, R.string.beauty_v_line, false)
                } else null
                "smile" -> if (repo.pref.prefs.getBoolean("beautify_smile", true)) {
                    ToolBeautyModel("smile", R.drawable.ic_beautify_smile, R.string.beauty_smile, false)
                } else null
                "teeth" -> if (repo.pref.prefs.getBoolean("beautify_teeth", true)) {
                    ToolBeautyModel("teeth", R.drawable.ic_beautify_teeth, R.string.beauty_teeth, false)
                } else null
                "skin" -> if (repo.pref.prefs.getBoolean("beautify_skin", true)) {
                    ToolBeautyModel("skin", R.drawable.ic_beautify_skin, R.string.beauty_skin, false)
                } else null
                "lips" -> if (repo.pref.prefs.getBoolean("beautify_lips", true)) {
                    ToolBeautyModel("lips", R.drawable.ic_beautify_lip, R.string.beauty_lip, false)
                } else null

                else -> null
            }
        }

        // One emission per load call, made on the caller's context.
        collector.emit(list)
    }
}
