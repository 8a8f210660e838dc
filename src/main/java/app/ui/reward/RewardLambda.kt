package app.ui.reward

import dialog.ContentDialogType

/**
 * The reward dialog's actions by kind: 0 the positive button (close, then the listener's
 * execute), 1 the negative button (close, then cancel), 2 the dialog type argument
 * (KEY_CONTENT_DIALOG), 3 whether the ad icon is hidden (GONE_ADS_REWARD, false when absent).
 */
class RewardLambda(private val dialog: RewardDialog, private val kind: Int) : () -> Any? {
    @Suppress("DEPRECATION")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            dialog.dismiss()
            dialog.viewState?.execute()
        }
        1 -> {
            dialog.dismiss()
            dialog.viewState?.cancel()
        }
        2 -> dialog.requireArguments().getSerializable("KEY_CONTENT_DIALOG") as ContentDialogType
        else -> dialog.arguments?.getBoolean("GONE_ADS_REWARD", false) ?: false
    }
}
