/*
 * Singleton AppAction case with a generated toString giving its name.
 */
package app.anr.action

import com.ixlaro.easyanr.models.AppAction

data object AppActionRestart : AppAction()
