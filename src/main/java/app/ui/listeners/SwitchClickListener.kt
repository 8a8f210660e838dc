/*
 * Runs the action the panel's handler has for id (0 positive, 1 negative, anything else neutral);
 * panel.g(false, false) runs even when there is no handler.
 */
package app.ui.listeners

import android.view.View
import expand.CancelHandler

class SwitchClickListener(
  val panel: ExpandPanel, val id: Int) : Function1<View, Unit> {
  override fun invoke(it: View) {
    val handler: CancelHandler? = panel.cancelHandler
    when (id) {
      0 -> handler?.onPositive?.invoke()
      1 -> handler?.onNegative?.invoke()
      else -> handler?.onNeutral?.invoke()
    }
    panel.g(false, false)
  }
}
