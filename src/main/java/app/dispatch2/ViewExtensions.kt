package app.dispatch2

import android.view.View
import android.widget.TextView

/** Click listener that ignores repeated taps in quick succession (ViewUtils.setDebouncedClickListener). */
fun View.setDebouncedClickListener(action: (View) -> Unit) = ViewUtils.setDebouncedClickListener(this, action)

/** Sets the text view's typeface from a font resource. */
fun TextView.setFontResource(fontRes: Int) = ViewUtils.setFont(this, fontRes)
