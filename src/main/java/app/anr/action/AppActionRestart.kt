package app.anr.action

/**
 * Holds no data, so every restart request is the same instance.
 */
data object AppActionRestart : AppAction()
