/*
 * Shows a dialog built from values read through getItem by the companion's keys: a text state for
 * title, message and button labels, plus flags that hide the reward image and the content and set
 * cancelability. The image and both buttons dismiss the dialog, and the buttons then call the
 * matching action of cancelHandler. Cancelling calls its onCancel. The window is sized to 95% of
 * the screen width when the dialog starts.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.WindowManager
import androidx.core.view.isVisible
import app.extensions.setClickableBackground
import com.elrino.aisupercam.R
import app.ui.base.BaseDialogFragment
import expand.CancelHandler
import ui.binding.DialogRewardBinding as ImageTextBinding
import dialog.ContentDialogType as FittingState
import androidx.fragment.app.FragmentManager
import app.billing.BillingManager

class RewardDialog : BaseDialogFragment<ImageTextBinding>() {

    /**
     * Each argument is read on first use and cached for the life of this dialog instance.
     */
    private val uiTextState: Lazy<FittingState> = lazy { getItem(ARG_TEXT_STATE) }

    private val hideRewardImage: Lazy<Boolean> = lazy { getItem(ARG_HIDE_REWARD_IMAGE) }

    private val hideContent: Lazy<Boolean> = lazy { getItem(ARG_HIDE_CONTENT) }

    private val cancelable: Lazy<Boolean> = lazy { getItem(ARG_CANCELABLE) }

    var cancelHandler: CancelHandler? = null

    /** The name the expand screen sets the handler by. */
    var listener: CancelHandler?
        get() = cancelHandler
        set(value) {
            cancelHandler = value
        }

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    override fun bindContent() {

        // A null background drops the default dialog frame, so only the layout's own background
        // shows.
        dialog?.window?.setBackgroundDrawable(null)

        val binding = binding

        binding.imageView.setOnClickListener {
            dismiss()
        }

        // dismiss runs before the handler, so the handler acts with the dialog already closing.
        binding.btnPositive.setClickableBackground(R.drawable.layer_button_black_balck_stroke) {
            dismiss()
            cancelHandler?.onPositive?.invoke()
        }

        binding.tvNegative.setClickableBackground(R.drawable.layer_btn_continue_gradient) {
            dismiss()
            cancelHandler?.onNegative?.invoke()
        }

        val uiTextArgs = uiTextState.value
        binding.detailView.setText(uiTextArgs.title)
        binding.tvContent.setText(uiTextArgs.message)
        binding.priceView.setText(uiTextArgs.positiveText)
        binding.tvNegative.setText(uiTextArgs.negativeText)

        // The reward image shows only when the argument does not hide it and billing does not
        // report isRestored.
        binding.imgAdsReward.isVisible = !hideRewardImage.value && !BillingManager.getInstance().isRestored

        binding.tvContent.isVisible = !hideContent.value

        binding.priceView.isSelected = true
        binding.tvNegative.isSelected = true

        // onCancel fires only on a cancel, such as back or an outside touch, and not when a button
        // calls dismiss.
        dialog?.setCancelable(cancelable.value)
    }

    override fun onCancel(dialog: DialogInterface) {
        cancelHandler?.onCancel?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val windowManager = resources.displayMetrics
        // Example: a 1080-pixel-wide screen gives (1080 * 0.95).toInt() = 1026 pixels of width,
        // and the height wraps the content.
        dialog?.window?.setLayout(
            (windowManager.widthPixels * 0.95).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        /** The argument keys the callers fill (ExpandEditActivity.showContentDialog). */
        const val ARG_TEXT_STATE = "KEY_CONTENT_DIALOG"
        const val ARG_HIDE_REWARD_IMAGE = "GONE_ADS_REWARD"
        const val ARG_HIDE_CONTENT = "GONE_CONTENT_DIALOG"
        const val ARG_CANCELABLE = "IS_CANCELABLE"
    }
}
