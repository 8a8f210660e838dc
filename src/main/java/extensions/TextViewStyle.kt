package extensions

import android.widget.TextView
import app.fontscale.FontLoader

/**
 * Sets [text] in [color], with the font resource [fontRes] when one is given (0 keeps the
 * TextView's own typeface).
 */
fun TextView.setTextStyleAndText(fontRes: Int, color: Int, text: CharSequence?) {
    if (fontRes != 0) {
        FontLoader.getFont(context, fontRes)?.let { typeface = it }
    }
    setTextColor(color)
    setText(text)
}
