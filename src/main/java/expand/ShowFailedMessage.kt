/*
 * Result and event carrying a failure message, with a default generation-failed text when none is
 * given.
 */
package expand

data class ShowFailedMessage(val message: String = "Generation failed. Please try again.") : ExpandResult, ExpandEvent
