package expand

/**
 * Outcome messages of an expand generation; ShowFailedMessage is the failure one.
 */
interface ExpandResult
