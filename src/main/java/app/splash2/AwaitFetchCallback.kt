/*
 * Suspends the caller until something resumes the continuation given to a new BillingListener,
 * which becomes the billing manager's purchase listener; cancelling the waiting coroutine, as
 * FetchWithTimeout does, also ends the wait.
 */
package app.splash2

import app.billing.BillingManager
import app.listeners.BillingListener
import app.splash.CoreSplashActivity
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AwaitFetchCallback(private val containerActivity: CoreSplashActivity) {

    suspend fun run() {
        suspendCancellableCoroutine<Unit> { cancellableContinuation ->
            with(BillingManager.getInstance()) {
                val listener = BillingListener(containerActivity, 19, cancellableContinuation)
                purchaseListener = listener
                // Already connected: report right away
                if (isConnected) {
                    listener.onResult(0)
                    isReady = true
                }
            }
        }
    }
}
