/*
 * Singleton AppAction case; as a data object, its toString is its own name.
 */
package app.anr.action

import com.ixlaro.easyanr.models.AppAction

data object AppActionException : AppAction()
