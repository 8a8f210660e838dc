/*
 * Report command giving an email recipient, a file path and a subject.
 */
package app.beautify

data class OpenEmailReport(
    val recipient: String,
    val filePath: String,
    val subject: String
) : ReportCommand
