package app.geometry.shape

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The theme's typography: [typography] builds the five weights for a font size and letter spacing. */
class ShapeFactory(val typography: (Float, Float) -> TitleTypography) {
    companion object {
        /** Unscaled, with the default font family. */
        val Default = ShapeFactory(TypographyBuilder(1f, FontFamily.Default))
    }
}

/** The ShapeFactory of the current ScaledTheme. */
val shapeFactoryState = staticCompositionLocalOf { ShapeFactory.Default }

/** A text style of [weight] whose size and letter spacing (sp) are multiplied by this scale. */
fun Float.textStyle(weight: FontWeight, fontSize: Float, letterSpacing: Float, fontFamily: FontFamily): TextStyle =
    TextStyle(
        fontFamily = fontFamily,
        fontWeight = weight,
        fontSize = (fontSize * this).sp,
        letterSpacing = (letterSpacing * this).sp,
    )
