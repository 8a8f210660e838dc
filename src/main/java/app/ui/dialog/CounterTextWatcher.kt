/*
 * Keeps TextInputSheet in step with its edit field: after every change it copies the text into the
 * sheet, refreshes the count label and shows the clear icon only while text is present.
 */
package app.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class CounterTextWatcher(
    private val owner: TextInputSheet
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null editable counts as empty, giving a count of 0.
        val text = s?.toString() ?: ""
        owner.inputText = text

        val counterText = owner.buildCounterText(s?.length ?: 0)
        owner.binding.label.text = counterText

        if (owner.inputText.isNotEmpty()) {
            owner.binding.rightIcon.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
            owner.binding.rightIcon.visibility = View.INVISIBLE
        }
    }
}
