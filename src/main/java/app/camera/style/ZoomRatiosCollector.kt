/*
 * Replaces the zoom list's ratios in place with each collected list and redraws every row, leaving
 * the selected position as it was.
 */
package app.camera.style

import com.elrino.aisupercam.ui.camera.CameraActivity
import model.ConsentState

/** Shows the collected zoom ratios in the zoom list. */
class ZoomRatiosCollector(val activity: CameraActivity) : suspend (List<ConsentState>) -> Unit {

    override suspend fun invoke(items: List<ConsentState>) {
        val dialog = activity.settingsViewModel

        val new = items

        val old = dialog.sizes
        old.clear()
        old.addAll(new)
        dialog.notifyDataSetChanged()

    }
}
