package app.camera.style

import com.elrino.aisupercam.ui.camera.CameraActivity

/** Shows the collected filter models in the filter list. */
class FilterModelsCollector(val activity: CameraActivity) : suspend (List<Any>) -> Unit {

    override suspend fun invoke(items: List<Any>) {
        val adapter = activity.configProvider

        val new = items

        val old = adapter.filters
        // The contents are replaced in place, so an empty emission clears the list.
        old.clear()
        old.addAll(new)
        adapter.notifyDataSetChanged()

    }
}
