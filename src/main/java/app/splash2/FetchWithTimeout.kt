/*
 * Caps the billing wait in AwaitFetchCallback at 5000 ms; on timeout the stack trace is printed
 * and run returns normally, so callers continue either way.
 */
package app.splash2

import app.splash.CoreSplashActivity
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal class FetchWithTimeout(private val containerActivity: CoreSplashActivity) {

    suspend fun run() {
        try {
            withTimeout(5000) {
                AwaitFetchCallback(containerActivity).run()
            }
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
        }
    }
}
