package uiconfig

import buttonconfig.ButtonConfig
import headerconfig.HeaderConfig

/** The beauty module's palette colours (ARGB). */
data class PaletteConfig(val first: Int, val second: Int, val third: Int, val fourth: Int, val fifth: Int)

/** The beauty module's tag: background drawable, text colour and border colour. */
data class TagConfig(val resource: Int, val textColor: Int, val borderColor: Int)

/** The beauty module's UI: header, buttons, palette, text style source and tag. */
class UiConfig(
    val header: HeaderConfig,
    val button: ButtonConfig,
    val palette: PaletteConfig,
    val text: () -> Any?,
    val tag: TagConfig
)
