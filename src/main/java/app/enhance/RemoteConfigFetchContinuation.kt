/*
 * Suspends until a Firebase remote config fetch and activate finishes. It resumes true only when
 * the task succeeds, after the owner has applied the fetched values. An AtomicBoolean makes sure
 * that only the first of completion, failure or cancellation resumes the continuation.
 */
package app.enhance

import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

suspend inline fun RemoteConfigFetchContinuation(owner: RemoteConfigManager): Boolean = suspendCancellableCoroutine { cancellableContinuation ->
    val resumed = AtomicBoolean(false)
    // The fetch interval and timeout settings are set again before each fetch.
    owner.remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSettingsConfigurer))
    owner.remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
        if (resumed.compareAndSet(false, true)) {
            if (task.isSuccessful) {
                owner.applyRemoteConfig(owner.remoteConfig)
                cancellableContinuation.resume(true)
            } else {
                cancellableContinuation.resume(false)
            }
        }
    }.addOnFailureListener {
        if (resumed.compareAndSet(false, true)) {
            cancellableContinuation.resume(false)
        }
    }
    cancellableContinuation.invokeOnCancellation {
        // Setting the flag here stops listeners that fire later from resuming.
        if (resumed.compareAndSet(false, true)) {
            cancellableContinuation.resume(false)
        }
    }
}
