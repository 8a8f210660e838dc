/*
 * Replaces the category list's options in place with the collected list and highlights the entry
 * named All, or nothing if no entry has that name. It then redraws the list.
 */
package app.camera.style

import com.elrino.aisupercam.ui.camera.CameraActivity
import app.camera.model.FilterCategory

/** Shows the collected categories and preselects the "All" category. */
class CategoriesCollector(val activity: CameraActivity) : suspend (List<FilterCategory>) -> Unit {

    override suspend fun invoke(items: List<FilterCategory>) {
        val adapter = activity.dialogHelper

        val new = items

        val old = adapter.options
        old.clear()
        old.addAll(new)
        adapter.selectedOption = old.find { it.name == "All" }
        adapter.notifyDataSetChanged()

    }
}
