/*
 * Action carrying a recipient, a file path and a subject for an email report.
 */
package app.erase

data class OpenEmailReport(val recipient: String, val filePath: String, val subject: String) : EraseAction
