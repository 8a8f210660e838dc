package regex

import java.util.regex.Pattern

/** The pattern the start flow holds until AppStartManager.initialize clears it. */
object RegexHolder {
    @JvmField
    var pattern: Pattern? = null

    /** The full-screen native splash's callback that leaves it for the next screen (set in its initViews). */
    @JvmField
    var callback: (() -> Unit)? = null
}
