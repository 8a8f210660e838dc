package app.settings

import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

// Wrap a TaskAwaiter with a 1-hour timeout; return false if the timeout expires or on error.
class TimeoutAwaiter(private val repository: SettingsRepository) {

    suspend fun await(): Boolean {
        return try {
            // An expired hour yields null, which becomes false; the catch turns any other
            // exception into false as well.
            withTimeoutOrNull(3_600.seconds) {
                TaskAwaiter(repository).await()
            } ?: false
        } catch (_: Exception) {
            false
        }
    }
}
