package expand

/**
 * One-off events of the expand screen (EventCollector receives them); NavigateToResult is one.
 */
interface ExpandEvent
