/*
 * Singleton AppAction case that equals only itself and prints its own name.
 */
package app.anr.action

import com.ixlaro.easyanr.models.AppAction

data object AppActionExit : AppAction()
