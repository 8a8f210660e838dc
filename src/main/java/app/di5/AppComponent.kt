package app.di5

import com.elrino.aisupercam.App
import javax.inject.Provider

/**
 * The application's component that ModuleProvider ids 2, 16 and 20 take the shared repository from.
 * Its provider is set by whoever builds the repository; reading it before that fails.
 */
class AppComponent {
    @get:JvmName("getRepositoryOrNull")
    var repository: Provider<Any?>? = null

    fun getRepository(): Provider<Any?> =
        repository ?: throw IllegalStateException("The app component has no repository yet")

    companion object {
        val instance = AppComponent()
    }
}

fun App.getComponent(): AppComponent = AppComponent.instance
