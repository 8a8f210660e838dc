/*
 * Holds the app's light colour palette and a screen-width scale, and wraps content in a Material
 * theme that supplies both through composition locals. ScaledTheme derives the scale from the
 * screen width against a 430 dp reference. It stores that scale in the shared scaleFactor, builds
 * a ShapeFactory from a TypographyBuilder at that scale, then provides the palette, shapes and
 * scale before calling MaterialTheme. Code that reads scaleFactor before ScaledTheme has composed
 * sees 1.
 */
package app.geometry.shape

import androidx.compose.ui.text.font.FontFamily

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

object AppTheme {

    /**
     * Written only inside ScaledTheme's remember block. ThemeScale's dp extension multiplies by
     * it, so 10.dp is 10 at the reference width.
     */
    var scaleFactor: Float = 1f
    /**
     * Light palette used both as the theme colours and as the default of the typography local;
     * main2 reuses the brand secondary colour.
     */
    val colors = CustomColorScheme(
        material = lightColorScheme(
            primary = BrandColors.primary,
            secondary = BrandColors.secondary,
            background = BrandColors.background,
            surface = BrandColors.surface,
            error = TextColors.error,
        ),
        textPrimary = TextColors.textPrimary,
        textHighMediumEmp = TextColors.textHighMediumEmp,
        textSecondary = TextColors.textSecondary,
        textDisable = TextColors.textDisable,
        border = LineColors.border,
        grey50 = GreyColors.grey50,
        grey100 = GreyColors.grey100,
        grey300 = GreyColors.grey300,
        grey400 = GreyColors.grey400,
        grey600 = GreyColors.grey600,
        grey700 = GreyColors.grey700,
        grey900 = GreyColors.grey900,
        main = BrandColors.main,
        main2 = BrandColors.secondary,
        statusBarColor = LineColors.statusBar,
        billingSelectedBorder = BrandColors.billingSelectedBorder,
        billingUnSelectBorder = BrandColors.billingUnSelectBorder,
        billingSelectedBg = BrandColors.billingSelectedBg
    )

    init {
        // The dark palette is assembled but never applied.
        CustomColorScheme(
            material = darkColorScheme(
                primary = BrandColors.primary,
                secondary = BrandColors.secondary,
                background = BrandColors.background,
                surface = BrandColors.surface,
                error = DarkTextColors.error,
            ),
            textPrimary = DarkTextColors.textPrimary,
            textHighMediumEmp = DarkTextColors.textHighMediumEmp,
            textSecondary = DarkTextColors.textSecondary,
            textDisable = DarkTextColors.textDisable,
            border = DarkLineColors.border,
            grey50 = DarkGreyColors.grey50,
            grey100 = DarkGreyColors.grey100,
            grey300 = DarkGreyColors.grey300,
            grey400 = DarkGreyColors.grey400,
            grey600 = DarkGreyColors.grey600,
            grey700 = DarkGreyColors.grey700,
            grey900 = DarkGreyColors.grey600,
            main = BrandColors.main,
            main2 = BrandColors.secondary,
            statusBarColor = DarkLineColors.statusBar,
            billingSelectedBorder = BrandColors.billingSelectedBorder,
            billingUnSelectBorder = BrandColors.billingUnSelectBorder,
            billingSelectedBg = BrandColors.billingSelectedBg
        )
    }

    @Composable
    fun ScaledTheme(
        fontFamily: FontFamily,
        darkTheme: Boolean = false,
        content: @Composable () -> Unit
    ) {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // Recomputed only when the width changes: for example 360 / 430 ≈ 0.837, so 10.dp becomes
        // about 8.37. Writing the global here keeps dp reads outside composition in step with the
        // theme.
        val scaleFactor: Float = remember(screenWidthDp) {
            AppTheme.scaleFactor = screenWidthDp / 430f
            return@remember AppTheme.scaleFactor
        }
        // Keyed on the context, scale and font, so a width or font change rebuilds the shapes.
        val shapes = remember(LocalContext.current, scaleFactor, fontFamily) { ShapeFactory(TypographyBuilder(scaleFactor, fontFamily)) }
        // These are static locals, so a new scale or shapes value recomposes the whole content
        // subtree, not just the readers.
        CompositionLocalProvider(
            typography provides colors,
            shapeFactoryState provides shapes,
            ThemeScale.scaleState provides scaleFactor,
        ) {
            // Material components see only the standard part of the palette; the extra colours
            // reach content through the typography local.
            MaterialTheme(colorScheme = colors.material, content = content)
        }
    }

    /**
     * The provider's invoke returns Any?, so the cast is unchecked. Index 0 returns the light
     * palette, which is what readers get when no value is provided.
     */
    @Suppress("UNCHECKED_CAST")
    val typography = staticCompositionLocalOf(DependencyProvider(0) as () -> CustomColorScheme)
}
