package uistyles

import android.content.Context
import android.graphics.Color

/** The beauty module's header colours (ARGB), built for the host's context. */
class HeaderStyle(val context: Context) {
    var primary: Int = Color.WHITE
    var secondary: Int = Color.BLACK
    var tertiary: Int = Color.GRAY
}

/** The beauty module's palette colours (ARGB). */
class PaletteStyle {
    var first: Int = Color.BLACK
    var second: Int = Color.WHITE
    var third: Int = Color.GRAY
    var fourth: Int = Color.LTGRAY
    var fifth: Int = Color.DKGRAY
}

/** The beauty module's tag: its background drawable (0 = none) and its colour (ARGB). */
class TagStyle {
    var resource: Int = 0
    var tag: Int? = Color.BLACK
}
