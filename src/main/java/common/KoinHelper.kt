package common

/**
 * The toString helper of the hair/outfit edit screen's Java UI events (NoneTitleColor,
 * UpdateCompareVisibility, UpdateReportVisibility): appends the flag and the closing text to the
 * started "Name(field=" builder and returns the whole text, as a data class prints itself.
 */
object KoinHelper {
    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Boolean, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
