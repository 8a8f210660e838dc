/*
 * Navigation event holding the recipient, file path and subject for an email report.
 */
package app.avatar

data class OpenEmailReport(
    val recipient: String,
    val filePath: String,
    val subject: String,
) : NavigationEvent
