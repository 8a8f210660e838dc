/*
 * Shows a dialog with a title, optional content text and positive/negative buttons, all filled
 * from a FittingState read from the fragment arguments. createBinding inflates the layout and
 * checks each required child in turn, failing with the resource name of the first one missing.
 * setupViews then wires the click handlers and applies fonts, colors and backgrounds from
 * getConfig(). Only the positive button runs the callback; all three buttons dismiss. onStart
 * widens the window once the dialog exists.
 */
package app.dispatch

import app.erase.ReloadCoroutine
import viewext.setDebouncedClickListener
import extensions.setTextStyleAndText
import app.fontscale.FontLoader
import ui.base.BaseBindingFragment
import ui.binding.ListRowBinding
import views.ViewBinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

class PromptDialogFragment: BaseBindingFragment<ListRowBinding>(){
    /**
     * Reads "KEY_INFO" only on first access; requireArguments throws when there are no arguments,
     * and the non-null cast throws when the key is absent.
     */
    val infoLazy = lazy {
        requireArguments().getParcelable("KEY_INFO",FittingState::class.java) as FittingState
    }

    /**
     * Delegates to infoLazy, so the first read of info in setupViews is what loads the arguments.
     */
    val info by infoLazy
    /**
     * A plain property, not stored in the arguments; when null, a positive tap only dismisses.
     */
    var callback:ReloadCoroutine?=null
    override fun createBinding(inflater: LayoutInflater): ListRowBinding {
        // Inflated without a parent; the root must be a RelativeLayout because of the cast when
        // the binding is built.
        val view = inflater.inflate(2131558445, null, false)
        // Id of the first required child that is missing, reported below
        var missingId = 2131362030
        // Each step sets missingId before the lookup, so when any check fails missingId already
        // names that view.
        val btnClose = ViewBinder.findChildViewById(2131362030, view) as AppCompatImageView?
        if (btnClose != null) {
            missingId = 2131362078
            // This child is only checked for presence and is not kept in the binding.
            if ((ViewBinder.findChildViewById(2131362078, view) as ConstraintLayout?) != null) {
                missingId = 2131363273
                val tvContent = ViewBinder.findChildViewById(2131363273, view) as TextView?
                if (tvContent != null) {
                    missingId = 2131363283
                    val tvNegative = ViewBinder.findChildViewById(2131363283, view) as TextView?
                    if (tvNegative != null) {
                        missingId = 2131363287
                        val tvPositive = ViewBinder.findChildViewById(2131363287, view) as TextView?
                        if (tvPositive != null) {
                            missingId = 2131363292
                            val tvTitle = ViewBinder.findChildViewById(2131363292, view) as TextView?
                            if (tvTitle != null) {
                                return ListRowBinding(view as RelativeLayout, btnClose, tvContent, tvNegative, tvPositive, tvTitle)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun setupViews() {
        // Removes the dialog window's own background drawable.
        dialog?.window?.setBackgroundDrawable(null)
        // Defaults to true when the key is absent; when false, tvContent keeps whatever visibility
        // the layout gives it.
        val isShowContent = requireArguments().getBoolean("KEY_IS_SHOW_CONTENT", true)
        binding.apply {
            btnClose.setDebouncedClickListener {
                // The state-loss variant lets dismissal go through even if the fragment state has
                // already been saved.
                dismissAllowingStateLoss()
            }
            tvPositive.setDebouncedClickListener {
                // The callback runs before the dialog is dismissed.
                callback?.execute()
                dismissAllowingStateLoss()
            }
            tvNegative.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
            tvPositive.isSelected = true
            tvNegative.isSelected = true
            tvPositive.setBackgroundResource(getConfig().backgrounds.positive)
            tvTitle.setTextStyleAndText(getConfig().fonts.title, getConfig().colors.primary, info.title)
            if (isShowContent) {
                tvContent.apply {
                    setTextStyleAndText(getConfig().fonts.content, getConfig().colors.secondary, info.content)
                    isVisible = true
                }
            }
            val fonts = getConfig().fonts
            val positiveText = info.positiveText
            // The positive button gets only a typeface here, so no config color is applied to its
            // text, unlike the other text views.
            tvPositive.typeface = FontLoader.getFont(tvPositive.context, fonts.button)
            tvPositive.setText(positiveText)
            tvNegative.setTextStyleAndText(getConfig().fonts.button, getConfig().colors.primary, info.negativeText)
            // Drawn at the left edge at its intrinsic size; a null icon leaves the button without
            // a drawable.
            info.positiveIcon?.let {
                tvPositive.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // For example, a 1080 px wide screen gives 1026 px; toInt truncates. Done after
        // super.onStart so the dialog window is available.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
