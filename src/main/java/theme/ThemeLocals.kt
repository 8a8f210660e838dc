package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The composition local of the app's typography; without a provider it gives the defaults. */
object ThemeLocals {
    val LocalTypography: ProvidableCompositionLocal<AppTypography> =
        staticCompositionLocalOf { AppTypography.fromMaterial() }
}

/** The composition local of the app's colours; without a provider it gives the defaults. */
object ColorLocals {
    val LocalColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors() }
}
