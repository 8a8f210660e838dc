/*
 * A navigation event carrying an email recipient, a file path and a subject.
 */
package restore

data class OpenEmailReport(val recipient: String, val filePath: String, val subject: String) :
    NavigationEvent
