package app.confirm

import androidx.fragment.app.DialogFragment

/** A confirm dialog; its ConfirmResult argument is read by app.dispatch.LambdaDispatch. */
open class ConfirmDialogFragment : DialogFragment()
