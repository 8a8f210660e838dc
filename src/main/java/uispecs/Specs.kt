package uispecs

import android.graphics.Color

/** The beauty module's button colours (ARGB). */
class ButtonStyle {
    var first: Int = Color.BLACK
    var second: Int = Color.WHITE
    var third: Int = Color.GRAY
    var fourth: Int = Color.LTGRAY
}

/** The beauty module's text colour (ARGB). */
class TextStyleSpec {
    var value: Int = Color.BLACK
}
