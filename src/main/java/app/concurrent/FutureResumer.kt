/*
 * Runnable that passes a completed future's outcome to a continuation. Cancellation calls r(null),
 * a value resumes with success, and an ExecutionException resumes with its cause as a failure.
 */
package app.concurrent

import i0.b_2
import java.util.concurrent.ExecutionException
import ri.h_2

class FutureResumer<V : Any?>(
    val future: b_2<V>,
    val continuation: h_2<V>,
) : Runnable {
    override fun run() {
        if (future.a.isCancelled()) {
            continuation.r(null)
        } else {
            try {
                val result = uninterruptibly(future)
                continuation.resumeWith(Result.success(result))
            } catch (e: ExecutionException) {
                e.cause!!.let {
                    continuation.resumeWith(Result.failure(it))
                }
            }
        }
    }
}
