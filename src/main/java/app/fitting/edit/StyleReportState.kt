/*
 * Report flags: isReported defaults to false; the screen flag defaults to null.
 */
package app.fitting.edit

data class StyleReportState(
    val isReported: Boolean = false,
    val isOpenReportScreen: Boolean? = null,
)
