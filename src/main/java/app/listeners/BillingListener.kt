package app.listeners

import android.app.Activity
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes the splash's wait for billing once BillingManager reports its setup result. */
class BillingListener(
    private val activity: Activity,
    private val kind: Int,
    private val continuation: CancellableContinuation<Unit>,
) {
    fun onResult(responseCode: Int) {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
