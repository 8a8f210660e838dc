/*
 * Turns the stored items of one named style into BeautifyItem entries and emits them once. As in
 * the filter loader, setup runs first on IO, then the style JSON from preferences is parsed. Each
 * item's text param becomes a Boolean, Int or String parameter. Empty thumbnails fall back to the
 * category.
 */
package app.beauty2


import app.beauty.BeautyStyleDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import model.BeautifyItem
import model.BooleanParam
import model.IntParam
import model.StringParam

class BeautyStyleLoader(
    private val repo: BeautyDependencies,
    private val styleName: String,
    private val category: String
) {
    suspend fun load(collector: FlowCollector<List<BeautifyItem>>) {
        withContext(Dispatchers.IO) {
            BeautyStyleInitializer(repo).initialize()
        }

        val result: BeautyStyleDto = repo.gson.fromJson(
            repo.pref.prefs.getString("beauty_style", "") ?: "",
            BeautyStyleDto::class.java
        ) as BeautyStyleDto

        val style = result.styles ?: emptyList()

        // Only the stored name is lowercased, so styleName must be given in lower case to match
        // anything.
        val list = style.filter { it.name.lowercase() == styleName }
        // Every kept style has the same name, so this is true only when styleName is "lips" and at
        // least one style matched; the value is copied onto every item.
        val isLipstick = list.any { it.name.lowercase() == "lips" }

        val models = list.flatMap { sty ->
            sty.items.map { item ->
                // The raw value is read as a boolean, then as an int, else kept as text.
                val param: Any = item.param.run {
                    when {
                        // The boolean test ignores case, so "TRUE" gives true. "12" and "-3"
                        // become Ints, while "1.5" and "" stay text.
                        equals("true", true) || equals("false", true) -> toBoolean()
                        toIntOrNull() != null -> toInt()
                        else -> this
                    }
                }
                BeautifyItem(
                    name = item.name,
                    thumbnail = item.thumbnail,
                    item = null,
                    param = when (param) {
                        is Int -> IntParam(param)
                        is Boolean -> BooleanParam(param)
                        is String -> StringParam(param)
                        else -> StringParam("")
                    },
                    isLipstick = isLipstick
                )
            }
        }.map {
            // An item stored with thumbnail "" gets the category string instead; other thumbnails
            // are kept.
            if (it.thumbnail == "") it.copy(thumbnail = category) else it
        }

        collector.emit(models)
    }
}
