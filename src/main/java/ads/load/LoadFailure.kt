/*
 * Wraps a failed ad load as both an Exception, whose message comes from the wrapped error, and a
 * LoadResult.
 */
package ads.load

import app.ads6.AdErrorWrapper

data class LoadFailure(
    val error: AdErrorWrapper?,
    val reason: String?
): Exception(error?.message), LoadResult {
    override fun toString(): String {
        // Falls back to "error" when the wrapper or its message is null.
        return "FailToLoad(${error?.message ?: "error"})"
    }
}
