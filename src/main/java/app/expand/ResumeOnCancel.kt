package app.expand

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Cancellation handler of the Remote Config wait in RemoteConfigSourceImpl: like the failure
 * listener, it answers false unless a callback has already resumed the wait.
 */
class ResumeOnCancel(
  private val resumed: AtomicBoolean,
  private val continuation: CancellableContinuation<Boolean>,
  private val branch: Int,
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    if (resumed.compareAndSet(false, true)) {
      continuation.resume(false)
    }
  }
}
