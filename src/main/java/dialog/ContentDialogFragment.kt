package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A question dialog: the arguments hold the content under "KEY_CONTENT_DIALOG" (a ContentDialogType,
 * or another Serializable whose name is shown) and "KEY_IS_SHOW_CONTENT" (show the message, default
 * true). The main button calls listener.onClickAd, cancel calls listener.onClickCancel; both close it.
 */
class ContentDialogFragment : DialogFragment() {

    interface ActionListener {
        fun onClickAd()
        fun onClickCancel()
    }

    var listener: ActionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val content = args.getSerializable("KEY_CONTENT_DIALOG")
        val isShowContent = args.getBoolean("KEY_IS_SHOW_CONTENT", true)
        val builder = AlertDialog.Builder(requireContext())
        if (content is ContentDialogType) {
            builder.setTitle(content.title)
            if (isShowContent) builder.setMessage(content.message)
            builder.setPositiveButton(content.positiveText) { _, _ -> listener?.onClickAd() }
            builder.setNegativeButton(content.negativeText) { _, _ -> listener?.onClickCancel() }
        } else {
            builder.setTitle(content?.toString().orEmpty())
            builder.setPositiveButton(android.R.string.ok) { _, _ -> listener?.onClickAd() }
            builder.setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onClickCancel() }
        }
        return builder.create()
    }
}
