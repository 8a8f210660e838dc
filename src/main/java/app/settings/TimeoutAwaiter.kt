package app.settings

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

// Wrap a TaskAwaiter with a 1-hour timeout; return false if the timeout expires or on error.
class TimeoutAwaiter(private val repository: SettingsRepository) {

    suspend fun await(): Boolean {
        return try {
            // An expired hour yields null, which becomes false; the catch turns any other
            // exception except cancellation into false as well.
            withTimeoutOrNull(3_600.seconds) {
                TaskAwaiter(repository).await()
            } ?: false
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            false
        }
    }
}
