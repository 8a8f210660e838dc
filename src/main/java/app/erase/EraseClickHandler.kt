/*
 * Routes clicks on the erase screen by the mode fixed at construction. Modes 0, 1 and 2 send
 * BackEvent, RemoveEvent and ContinueEvent to the activity's view model through
 * EraseViewModel.handleIntent, with modes 1 and 2 first calling AdManagerProvider.checkInit() and
 * logging analytics. Any other mode reads the erase view's preview bitmap and either opens the
 * result screen at once or hands the bitmap to StateFlowSource on an IO coroutine.
 */
package app.erase

import android.view.View
import androidx.lifecycle.viewModelScope
import app.action.LifecycleActionLambda
import app.ads.AdManagerProvider
import app.analytics.Analytics
import app.tracking.EventTimeTracker
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shape.Shape
import ui.binding.EraseToolBinding

class EraseClickHandler(
    val activity: GlowifyEraseActivity, val mode: Int
) : View.OnClickListener {
    override fun onClick(it: View?) {
        var path = ""
        when (this.mode) {
            0 -> {
                EraseViewModel.handleIntent(activity.getViewModel(), BackEvent)
            }
            1 -> {
                val tracker = EventTimeTracker.getInstance()
                // Records the click time under the "generate" key before the remove request is
                // sent.
                tracker.timestamps["generate"] = System.currentTimeMillis()
                (activity.objectAdapter?.getSelectedItems()?.first() as Shape?)?.path?.let { style ->
                    AdManagerProvider.checkInit()
                    // Reached only when the first selected item is a Shape with a non-null path;
                    // first() throws on an empty selection list.
                    Analytics.logScreenEvent("remove")
                    Analytics.logStyleEvent("", style, "remove")

                }
                // RemoveEvent is sent whether or not the analytics block above ran.
                EraseViewModel.handleIntent(activity.getViewModel(), RemoveEvent)

            }
            2 -> {
                AdManagerProvider.checkInit()
                Analytics.logClick()
                EraseViewModel.handleIntent(activity.getViewModel(), ContinueEvent)

            }
            else -> {
                val previewBitmap = (activity.getBinding() as EraseToolBinding).eraseView.getPreviewBitmap()
                val imagePath = activity.getViewModel().imagePath
                if (imagePath != null) {
                    path = imagePath
                }
                if (previewBitmap == null) activity.openResultScreen(path)
                else {
                    val viewModel = activity.getViewModel()
                    val onSuccess = LifecycleActionLambda(activity, 1, path)
                    // viewModelScope ties the IO work to the view model's lifetime, and
                    // StateFlowSource receives the preview bitmap and a LifecycleActionLambda
                    // built with mode 1 and path.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = StateFlowSource(activity, previewBitmap, onSuccess)
                    )

                }
            }
        }
    }
}
