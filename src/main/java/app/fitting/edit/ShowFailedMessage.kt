/*
 * Edit event carrying one required, non-null message string.
 */
package app.fitting.edit

data class ShowFailedMessage(
    val message: String,
) : EditEvent
