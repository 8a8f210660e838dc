package fittingcollection

import com.zallalio.beauty_full.common.fitting.ui.collection.GlowifyVslCollectionActivity
import model.StyleItem

/** Shows each new style list in the collection screen's list. */
class CollectionStateCoroutine(private val activity: GlowifyVslCollectionActivity, continuation: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        activity.adapter.items = value as List<StyleItem>
    }
}
