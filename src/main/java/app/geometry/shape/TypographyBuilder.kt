/*
 * Builds five text styles, one per weight, for a given size and letter spacing, using the stored
 * scale and font family.
 */
package app.geometry.shape

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontFamily

import androidx.compose.ui.text.font.FontWeight

class TypographyBuilder(val scale: Float, val fontFamily: FontFamily) : (Float, Float) -> TitleTypography {
    override fun invoke(fontSize: Float, letterSpacing: Float): TitleTypography {
        // Shadows the TextStyle constructor so that every weight shares the same size, spacing and
        // family.
        fun TextStyle(weight: FontWeight): TextStyle =
            scale.textStyle(weight, fontSize, letterSpacing, fontFamily)

        // special has the same W400 weight as regular, so the two styles are equal.
        return TitleTypography(
            bold = TextStyle(FontWeight.W700),
            semiBold = TextStyle(FontWeight.W600),
            medium = TextStyle(FontWeight.W500),
            regular = TextStyle(FontWeight.W400),
            special = TextStyle(FontWeight.W400)
        )
    }
}
