package buttonconfig

import android.graphics.Color

/** The beauty module's button colours (ARGB). */
class ButtonConfig {
    var first: Int = Color.BLACK
    var second: Int = Color.WHITE
    var third: Int = Color.GRAY
    var fourth: Int = Color.LTGRAY
}
