package dialog

/** Runs [onPositive] for the dialog's main button and [onNegative] for cancel. */
class DialogActionListener(
    val onPositive: () -> Any?,
    val onNegative: () -> Any?,
) : ContentDialogFragment.ActionListener {
    override fun onClickAd() {
        onPositive()
    }

    override fun onClickCancel() {
        onNegative()
    }
}
