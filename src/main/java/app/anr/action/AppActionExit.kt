package app.anr.action

/**
 * One shared instance serves every exit request, since it holds no data.
 */
data object AppActionExit : AppAction()
