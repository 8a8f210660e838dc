package erase

import app.erase.ReloadCoroutine

/**
 * Dialog callback from two functions: onPositive for the positive button, onNegative for the other.
 */
class ContentDialogListener(
    private val onPositive: () -> Any?,
    private val onNegative: () -> Any?,
) : ReloadCoroutine {
    override fun execute() {
        onPositive()
    }

    override fun cancel() {
        onNegative()
    }
}
