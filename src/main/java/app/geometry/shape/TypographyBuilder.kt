package app.geometry.shape

import N1.G_2

import S1.r_2

import S1.z

class TypographyBuilder(val scale: Float, val fontFamily: r_2) : (Float, Float) -> TitleTypography {
    override fun invoke(fontSize: Float, letterSpacing: Float): TitleTypography {
        fun TextStyle(weight: z): G_2 =
            scale.textStyle(weight, fontSize, letterSpacing, fontFamily)

        // special reuses regular's weight, so the two styles are equal; all five share size,
        // spacing and scale.
        return TitleTypography(
            bold = TextStyle(z.h),
            semiBold = TextStyle(z.g),
            medium = TextStyle(z.f),
            regular = TextStyle(z.e),
            special = TextStyle(z.e)
        )
    }
}
