/*
 * Handles the two icon clicks of TextInputSheet, picked by mode: 0 clears the text field, and any
 * other mode hides the keyboard and submits the text.
 */
package app.ui.dialog

import android.app.Activity
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class ClickHandler(
    private val owner: TextInputSheet,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                owner.binding.editText.setText("")
            }
            else -> {
                val context = owner.hostContext

                // The keyboard is hidden only when the host context is an Activity, since the
                // window comes from it; submission happens either way.
                if (context is Activity) {
                    val el = owner.binding.editText
                    el.clearFocus()

                    val window = context.window
                    WindowInsetsControllerCompat(window, el).hide(WindowInsetsCompat.Type.ime())
                }
                owner.submitText()
            }
        }
    }
}
