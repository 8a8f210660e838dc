package app.anr.action

/**
 * Carries no state; as a data object it has type-based equality and a readable name.
 */
data object AppActionException : AppAction()
