package util

import com.velririo.billing.model.VslPayWallSystem
import ext.orDefault

/** Colour look-ups of the paywall models: colours are "#RRGGBB"/"#AARRGGBB" strings or design-system names. */
object FittingState {
    /** [color] when set, else [default]. */
    fun colorOrDefault(color: String?, default: String): String = color.orDefault(default)

    /**
     * A "#..." colour stays as it is; a name (e.g. "text_primary_light") is looked up in the
     * design system's colours, and an unknown name gives black.
     */
    fun resolveColor(color: String, designSystem: VslPayWallSystem): String =
        if (color.startsWith("#")) color else designSystem.colors?.get(color) ?: "#000000"
}
