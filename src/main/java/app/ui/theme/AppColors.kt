package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The colours of the launcher-shortcut screens' buttons. */
object AppColors {
    val Primary = Color(0xFF6C4DF6)
    val OnPrimary = Color(0xFFFFFFFF)
    val Outline = Color(0xFFECE8FF)
}
