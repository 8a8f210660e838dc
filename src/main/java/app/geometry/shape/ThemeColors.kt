/*
 * Compose color constants, grouped by role into singleton objects. The text, line and grey groups
 * each have a Dark twin with the same member names, except that DarkGreyColors has no grey900.
 */
package app.geometry.shape

import androidx.compose.ui.graphics.Color

// The palettes AppTheme builds its light and dark color schemes from.

object BrandColors {
    /**
     * Each literal is 32-bit ARGB, and the leading FF byte makes it fully opaque. primary,
     * secondary, main and billingSelectedBorder hold the same value but are separate constants, so
     * changing one leaves the others as they are.
     */
    val primary = Color(0xFF3D5AFE)
    val secondary = Color(0xFF3D5AFE)
    val background = Color(0xFFFFFFFF)
    val surface = Color(0xFFFFFFFF)
    val main = Color(0xFF3D5AFE)
    val billingSelectedBorder = Color(0xFF3D5AFE)
    /**
     * This is the same value as LineColors.border and GreyColors.grey300.
     */
    val billingUnSelectBorder = Color(0xFFE0E0E0)
    val billingSelectedBg = Color(0xFFE8EBFF)
}

object TextColors {
    val error = Color(0xFFD32F2F)
    val textPrimary = Color(0xFF212121)
    val textHighMediumEmp = Color(0xFF424242)
    val textSecondary = Color(0xFF757575)
    val textDisable = Color(0xFFBDBDBD)
}

object LineColors {
    val border = Color(0xFFE0E0E0)
    val statusBar = Color(0xFFFFFFFF)
}

object GreyColors {
    val grey50 = Color(0xFFFAFAFA)
    val grey100 = Color(0xFFF5F5F5)
    val grey300 = Color(0xFFE0E0E0)
    val grey400 = Color(0xFFBDBDBD)
    val grey600 = Color(0xFF757575)
    val grey700 = Color(0xFF616161)
    val grey900 = Color(0xFF212121)
}

object DarkTextColors {
    val error = Color(0xFFEF5350)
    val textPrimary = Color(0xFFFFFFFF)
    val textHighMediumEmp = Color(0xFFE0E0E0)
    val textSecondary = Color(0xFFBDBDBD)
    val textDisable = Color(0xFF757575)
}

object DarkLineColors {
    val border = Color(0xFF424242)
    val statusBar = Color(0xFF000000)
}

/**
 * There is no grey900 here, so the dark palette cannot supply that shade.
 */
object DarkGreyColors {
    val grey50 = Color(0xFF212121)
    val grey100 = Color(0xFF303030)
    val grey300 = Color(0xFF424242)
    val grey400 = Color(0xFF616161)
    val grey600 = Color(0xFF9E9E9E)
    val grey700 = Color(0xFFBDBDBD)
}
