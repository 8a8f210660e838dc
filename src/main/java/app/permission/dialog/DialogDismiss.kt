package app.permission.dialog

import androidx.fragment.app.DialogFragment

/** Closes the dialog; with [allowStateLoss] also after the host's state was saved. */
@Suppress("UNUSED_PARAMETER")
fun DialogFragment.dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
    if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
}
