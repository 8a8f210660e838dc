/*
 * Replaces the filter list's contents in place with each collected list and redraws it, so the
 * adapter keeps the same list object throughout.
 */
package app.camera.style

import app.camera.model.FilterOption
import com.elrino.aisupercam.ui.camera.CameraActivity

/** Shows the collected filter models in the filter list. */
class FilterModelsCollector(val activity: CameraActivity) : suspend (List<FilterOption>) -> Unit {

    override suspend fun invoke(items: List<FilterOption>) {
        val adapter = activity.configProvider

        val new = items

        val old = adapter.filters
        old.clear()
        old.addAll(new)
        adapter.notifyDataSetChanged()

    }
}
