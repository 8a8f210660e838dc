/*
 * Report state for a result. generate sets isReported to false before each request.
 */
package beautify

data class StyleReportState(
    val isReported: Boolean = false,
    val isOpenReportScreen: Boolean? = null,
    val messageBed: String? = null
)
