package app.http

import java.util.Locale

/** Helpers of the HTTP header checks (ViewUtils.checkHeaderName/Value). */
object HttpUtil {
    /** String.format in the US locale, so error messages read the same on every device. */
    fun format(format: String, vararg args: Any): String = String.format(Locale.US, format, *args)

    /** Headers whose values are secrets and are left out of error messages. */
    fun isSensitiveHeader(name: String): Boolean =
        name.equals("Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)
}
