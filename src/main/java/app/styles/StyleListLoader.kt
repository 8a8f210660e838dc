/*
 * Builds the grouped style list from JSON, taken from the styles_gen preference or, when that is
 * empty, from the bundled raw resource read on the IO dispatcher. The JSON is parsed into
 * StyleOutfits, each group becomes a BeautyItem with numbered BeautyRequest2 entries, and the
 * whole list reaches the collector in a single emit.
 */
package app.styles

import app.navigation2.EditClothesLauncher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.BeautyItem
import model.BeautyRequest2
import outfit.StyleOutfits

class StyleListLoader(private val deps: StyleDeps) {

    suspend fun load(collector: FlowCollector<List<BeautyItem>>) {
        val pref = deps.pref
        val converter = deps.convertExt
        var json: String? = pref.prefs.getString("styles_gen", "") ?: ""
        if (json.isNullOrEmpty()) {
            // Falls back to the bundled raw resource when nothing is stored
            val result = Ref.ObjectRef<Any?>()
            flow {
                try {
                    val text = EditClothesLauncher.application.resources
                        .openRawResource(R.raw.styles_gen)
                        .bufferedReader()
                        .use { it.readText() }
                    emit(text)
                } catch (e: Exception) {
                    // A read failure yields an empty string, so the parse below gets empty text
                    // instead of the exception propagating.
                    emit("")
                }
            }.flowOn(Dispatchers.IO).collect(ValueCollector(0, result))
            json = result.element as String?
        }
        // If find gives null, no groups are added and an empty list is emitted.
        val dto = converter.parser.find(StyleOutfits::class.java, json ?: "") as StyleOutfits?
        val items = mutableListOf<BeautyItem>()
        // Ids run on across all groups
        var idx = 0
        dto?.groups()?.forEach { group ->
            val list = mutableListOf<BeautyRequest2>()
            // For example, groups of 2 and 3 styles get ids 1–2 and 3–5.
            group.styles().forEach { s ->
                idx++
                list.add(BeautyRequest2(idx.toString(), s.title(), s.path()))
            }
            items.add(BeautyItem(group.name(), list))
        }
        collector.emit(items)
    }
}
