package app.geometry.shape

import androidx.compose.ui.text.TextStyle as G_2

import androidx.compose.ui.text.font.FontFamily as r_2

import androidx.compose.ui.text.font.FontWeight as z

class TypographyBuilder(val scale: Float, val fontFamily: r_2) : (Float, Float) -> TitleTypography {
    override fun invoke(fontSize: Float, letterSpacing: Float): TitleTypography {
        fun TextStyle(weight: z): G_2 =
            scale.textStyle(weight, fontSize, letterSpacing, fontFamily)

        // special reuses regular's weight, so the two styles are equal; all five share size,
        // spacing and scale.
        return TitleTypography(
            bold = TextStyle(z.W700),
            semiBold = TextStyle(z.W600),
            medium = TextStyle(z.W500),
            regular = TextStyle(z.W400),
            special = TextStyle(z.W400)
        )
    }
}
