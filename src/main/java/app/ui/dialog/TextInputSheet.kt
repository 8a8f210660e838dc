/*
 * A bottom sheet for entering text: it opens expanded with the keyboard up, preloads any earlier
 * inputText and puts the cursor at the end. CounterTextWatcher keeps inputText and the count label
 * current while the user types, and ClickHandler clears the field or submits it. Submitting
 * dismisses the sheet and passes inputText to submitCallback. Both helpers read binding, which is
 * set in onCreateView.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.elrino.aisupercam.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import expand.ExpandEditCallbacks
import ui.binding.EditTextBinding

class TextInputSheet(
    private val givenContext: Context? = null
) : BottomSheetDialogFragment() {

    // A sheet that the fragment manager re-creates (rotation, process restore) is given no
    // context; it uses its activity.
    val hostContext: Context get() = givenContext ?: requireActivity()

    /**
     * Set in onCreateView; as a lateinit property, reading it earlier throws.
     */
    lateinit var binding: EditTextBinding

    var submitCallback: ExpandEditCallbacks? = null

    /**
     * Set this before the sheet is shown to preload the field; the watcher overwrites it on every
     * edit.
     */
    var inputText: String = ""

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme

    // Builds the "count/500" label with the count and the limit in different colors.
    fun buildCounterText(count: Int): SpannedString? {
        val context = binding.root.context ?: return null

        return SpannedString(SpannableStringBuilder().apply {
            val textColor = context.getColor(R.color._312E2E)
            val colorSpan = ForegroundColorSpan(textColor)
            // Each span covers only the part just appended. Example: a count of 12 gives "12/500",
            // with the first color on 0 to 2 and the second on 2 to 6.
            val length = length
            append(count.toString())
            setSpan(colorSpan, length, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val textColor2 = context.getColor(R.color._raw424242)
            val colorSpan2 = ForegroundColorSpan(textColor2)
            val length2 = this.length
            append("/500")
            setSpan(colorSpan2, length2, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })
    }

    fun submitText() {
        // inputText is read after dismiss and still holds the last typed value.
        dismiss()

        submitCallback?.invoke(inputText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditTextBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        binding.editText.addTextChangedListener(CounterTextWatcher(this))

        binding.rightIcon.setOnClickListener(ClickHandler(this, 0))

        binding.leftIcon.setOnClickListener(ClickHandler(this, 1))

        // The watcher added above fires here and writes the same text back into inputText.
        binding.editText.setText(inputText)

        val text = binding.editText.text
        val length = text?.length ?: 0
        val counterText = buildCounterText(length)
        binding.label.text = counterText

        // inputText now matches the field, so this puts the cursor at the end of the preloaded
        // text.
        binding.editText.setSelection(inputText.length)

        binding.editText.requestFocus()

        val inputMethodManager =
            hostContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hostContext is the given context, or the activity when the sheet was re-created.
        inputMethodManager.showSoftInput(binding.editText, InputMethodManager.SHOW_FORCED)
    }
}
