package theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * One text role of the app's design system at the sizes and the weight the screens read:
 * `label.small`, `body.medium`, `title.large`, `title.regular` (regular = the medium size at normal
 * weight).
 */
class TextStyleSet(
    val small: TextStyle,
    val medium: TextStyle,
    val large: TextStyle,
    val regular: TextStyle = medium.copy(fontWeight = FontWeight.Normal)
)

/**
 * The app's typography (ThemeLocals.LocalTypography): the roles its Compose screens use, built on
 * Material3's default text styles.
 */
class AppTypography(
    val title: TextStyleSet,
    val subtitle: TextStyleSet,
    val body: TextStyleSet,
    val label: TextStyleSet,
    val caption: TextStyleSet
) {
    companion object {
        fun fromMaterial(m: Typography = Typography()): AppTypography = AppTypography(
            title = TextStyleSet(m.titleSmall, m.titleMedium, m.titleLarge),
            subtitle = TextStyleSet(m.bodySmall, m.bodyMedium, m.bodyLarge),
            body = TextStyleSet(m.bodySmall, m.bodyMedium, m.bodyLarge),
            label = TextStyleSet(m.labelSmall, m.labelMedium, m.labelLarge),
            caption = TextStyleSet(m.labelSmall, m.labelSmall, m.labelMedium)
        )
    }
}
