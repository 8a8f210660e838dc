/*
 * Serves as the erase screen's two-argument callback and keeps the object list and the drawn
 * selection in step. Kind 0 receives an EraseObject and a flag, then updates the matching shape in
 * the erase view. Any other kind receives an id and a flag, passes them to the ViewModel, and
 * updates the matching adapter row. In both cases the disable-remove overlay becomes visible only
 * when the adapter exists and has nothing selected; with a null adapter, the check against false
 * fails and the overlay is hidden.
 */
package app.erase

import android.view.View
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.viewDisableRemove
import ui.binding.EraseToolBinding as ErasePanelBinding
import model.EraseObject

class ObjectEventListener(private val activity: GlowifyEraseActivity, private val eventKind: Int) :
    (Any, Any) -> Unit {

    override fun invoke(eventItem: Any, isSelected: Any) {
        val screen = activity
        when (eventKind) {
            0 -> {
                // These casts throw if the caller passes other types, so the arguments must match
                // eventKind.
                eventItem as EraseObject
                isSelected as Boolean
                // update map select
                (screen.binding as ErasePanelBinding).eraseView.let {
                    val id = eventItem.id
                    val objectSelected = it.objectSelected.find { mask -> mask.id == id }

                    // only redraw when the selection actually changes
                    if (objectSelected != null && objectSelected.isSelected != isSelected) {
                        objectSelected.isSelected = isSelected
                        it.invalidate()
                    }
                }
                // update visible option view
                (screen.binding as ErasePanelBinding).viewDisableRemove.visibility = if (screen.objectAdapter?.hasSelectedItems() == false) View.VISIBLE else View.GONE
            }
            else -> {
                val keyAction = eventItem as String
                val isClick = isSelected as Boolean
                // The ViewModel updates uiState from its own objectList, while the adapter's rows
                // are updated separately below.
                screen.viewModel.handleIntentCommon(OnObjectDetectedClick(keyAction, isClick))
                // update adapter
                screen.objectAdapter?.let { adapter ->
                    for ((index, f) in adapter.items.withIndex()) {
                        // Only the first row with this id is updated, because break ends the
                        // search there.
                        if (f.id == keyAction) {
                            // An unchanged row is left alone, so it isn't rebound.
                            if (f.isSelected != isClick) {
                                f.isSelected = isClick
                                adapter.notifyItemChanged(index)
                            }
                            break
                        }
                    }
                }
                // update visible option view
                (screen.binding as ErasePanelBinding).viewDisableRemove.visibility = if (screen.objectAdapter?.hasSelectedItems() == false) View.VISIBLE else View.GONE
            }
        }
    }
}
