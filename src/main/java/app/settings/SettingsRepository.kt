package app.settings

import app.config7.LoginConfig
import app.ui.listeners.SwitchSupplier
import appconfig.ConfigReader
import executors.AppExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import prefs.SettingsSource
import prefs.SharedPrefRepository

class SettingsRepository(
    // Shared preferences repository
    private val sharedPref: SharedPrefRepository,
) : SettingsSource {
    /**
     * Resolved from Koin on first access, not when the repository is built.
     */
    private val loginService by KoinJavaComponent.inject<LoginConfig>(LoginConfig::class.java)
    private val settingsApi by lazy(SwitchSupplier(18, this))
    // Source of the task awaited by TaskAwaiter
    val remoteConfig: ConfigReader = AppExecutors.get()
    /**
     * Keeps the latest event for new collectors; with no extra buffer, an emit that would overflow
     * drops the new value instead of suspending.
     */
    private val eventFlow = MutableSharedFlow<Any>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )

    // Awaits the config task on the IO dispatcher; false on timeout or error
    suspend fun fetchSettings(): Boolean =
        withContext(Dispatchers.IO) {
            // The whole one-hour wait runs on the IO dispatcher.
            TimeoutAwaiter(this@SettingsRepository).await()
        }
}
