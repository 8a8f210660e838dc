/*
 * Suspends the caller on the repository's config fetch task until a listener resumes it. The
 * completion, failure and cancellation listeners all receive the same AtomicBoolean and the same
 * continuation, and the completion listener also gets the repository.
 */
package app.settings

import app.expand.CancellationListener
import app.expand.ResumeOnFailureListener
import app.network.ServiceHub
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

// Suspends until the config fetch task completes or fails, or the coroutine is cancelled.
class TaskAwaiter(private val repository: SettingsRepository) {

    suspend fun await(): Boolean = suspendCancellableCoroutine { continuation ->
        val resumed = AtomicBoolean(false)

        repository.remoteConfig
            .fetch()
            .addOnCompleteListener(
                ServiceHub(21, resumed, repository, continuation, false),
            )
            .addOnFailureListener(
                ResumeOnFailureListener(resumed, continuation, 2),
            )

        // Registered last, after both task listeners, and given the same shared flag and
        // continuation.
        continuation.invokeOnCancellation(
            CancellationListener(resumed, continuation, 2),
        )
    }
}
