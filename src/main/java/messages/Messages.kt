package messages

import androidx.appcompat.widget.AppCompatTextView
import app.dispatch2.ViewUtils

/** Fades in [view] as a message; a non-null [message] replaces its text first. */
fun showMessage(view: AppCompatTextView, message: String?) {
    if (message != null) view.text = message
    ViewUtils.showFadeIn(view)
}
