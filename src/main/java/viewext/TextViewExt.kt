package viewext

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/** Gives the text view the text appearance [styleRes] and fades it in. */
fun TextView.showFadingText(styleRes: Int) {
    setTextAppearance(styleRes)
    alpha = 0f
    animate().alpha(1f).setDuration(300L).start()
}

/** Sets the font resource [fontRes] as the text view's typeface; 0 keeps the current one. */
fun TextView.setFontResource(fontRes: Int) {
    if (fontRes != 0) typeface = ResourcesCompat.getFont(context, fontRes)
}
