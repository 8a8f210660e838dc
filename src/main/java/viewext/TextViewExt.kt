package viewext

import android.widget.TextView

/** Gives the text view the text appearance [styleRes] and fades it in. */
fun TextView.showFadingText(styleRes: Int) {
    setTextAppearance(styleRes)
    alpha = 0f
    animate().alpha(1f).setDuration(300L).start()
}
