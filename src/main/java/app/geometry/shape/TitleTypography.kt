package app.geometry.shape

import androidx.compose.ui.text.TextStyle as G_2

/**
 * Five weight variants, all built for one font size and spacing.
 */
data class TitleTypography(
    val bold: G_2,
    val semiBold: G_2,
    val medium: G_2,
    val regular: G_2,
    val special: G_2,
)
