/*
 * Holds five text styles at one title size, one per weight.
 */
package app.geometry.shape

import androidx.compose.ui.text.TextStyle

data class TitleTypography(
    val bold: TextStyle,
    val semiBold: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle,
    val special: TextStyle,
)
