/*
 * Resumes the shared continuation with false when the fetch fails, unless another handler sharing
 * the flag has already resumed it; each branch value behaves the same.
 */
package app.expand

import com.google.android.gms.tasks.OnFailureListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ResumeOnFailureListener(
  private val resumed: AtomicBoolean,
  private val continuation: CancellableContinuation<Boolean>,
  private val branch: Int,
) : OnFailureListener {
  override fun onFailure(exception: Exception) {
    when (branch) {
0 -> {
        // getAndSet makes the check and claim one atomic step, so a racing completion handler
        // cannot also resume.
        if (!resumed.getAndSet(true)) {
          continuation.resume(false)
        }
      }

1 -> {
        if (!resumed.getAndSet(true)) {
          continuation.resume(false)
        }
      }

2 -> {
        if (!resumed.getAndSet(true)) {
          continuation.resume(false)
        }
      }

else -> {
        if (!resumed.getAndSet(true)) {
          continuation.resume(false)
        }
      }
    }}}
