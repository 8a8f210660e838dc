package expand

import dialog.ContentDialogFragment

/** The three outcomes of the reward/content dialog: the two buttons and a cancel (back, outside). */
class CancelHandler(
    val onPositive: () -> Any?,
    val onNegative: () -> Any?,
    val onCancel: () -> Any?,
) : ContentDialogFragment.ActionListener {
    override fun onClickAd() {
        onPositive()
    }

    override fun onClickCancel() {
        onNegative()
    }
}
