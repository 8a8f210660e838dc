package app.geometry.shape

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Unscaled text styles in the default font family (the shortcut module's typographies). */
object TextStyles {
    fun textStyle(weight: FontWeight, fontSize: Float, letterSpacing: Float): TextStyle =
        1f.textStyle(weight, fontSize, letterSpacing, FontFamily.Default)
}
