package regex

import java.util.regex.Pattern

/** The pattern the start flow holds until AppStartManager.initialize clears it. */
object RegexHolder {
    @JvmField
    var pattern: Pattern? = null
}
