/*
 * Holds lazy AppPrefs and LambdaDispatch instances. getCache creates the AppPrefs on its first
 * call and reuses it afterwards.
 */
package app.services

import com.elrino.aisupercam.App
import app.dispatch.LambdaDispatch
import app.prefs2.AppPrefs

class ServiceLocator(application: App) {

    val cacheManager = lazy {
        AppPrefs(application)
    }

    val settingsService = lazy {
        LambdaDispatch(this)
    }

    fun getCache() = cacheManager.value
}
