/*
 * Event holding the recipient, file path and subject of an email report.
 */
package app.enhance.edit

data class OpenEmailReport(
        val recipient: String,
        val filePath: String,
        val subject: String
    ) : EnhanceEditEvent
