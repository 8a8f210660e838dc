/*
 * Resumes a load continuation only while its coroutine is active; any exception from resuming,
 * such as a repeat resume, is swallowed.
 */
package app.base2

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.isActive
import ads.load.LoadResult

internal fun CancellableContinuation<LoadResult>.resumeSafely(value: LoadResult) {
    try {
        if (context.isActive) {
            resumeWith(Result.success(value))
        }
    } catch (e: Throwable) {
        // Failures while resuming are ignored.
    }
}
