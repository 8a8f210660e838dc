package app.dispatch

import android.view.View

/**
 * [Function1] taking a [View]: action 0 only dismisses [dialog], action 1 invokes the positive callback
 * and any other action the cancel callback, each then dismissing [dialog].
 */
class ClickAction(val dialog: PromptDialogFragment, val actionType: Int) : (View) -> Unit {

    override fun invoke(v: View) {
        when (actionType) {
            0 -> {
                dialog.dismissDialog(false, false)
            }

            1 -> {
                // A null callback or onPositive skips the call, and the dialog is still dismissed.
                dialog.callback?.onPositive?.invoke()
                dialog.dismissDialog(false, false)
            }

            else -> {
                dialog.callback?.onCancel?.invoke()
                dialog.dismissDialog(false, false)
            }
        }
    }
}
