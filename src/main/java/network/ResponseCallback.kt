package network

import okhttp3.Response as K_2
import okhttp3.Call as e
import okhttp3.Callback as f
import okhttp3.Call as j_2
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// The block's argument type was shrunk away; the block takes the continuation as it is.
private typealias b_2 = Any

/**
 * Kinds 0 and 1 cancel target when invoked. Any other kind calls target with continuation.
 */
class ResponseCallback(
    val target: Any,
    val kind: Int,
    val continuation: Any
) : f, (Any?) -> Unit {

    override fun onFailure(call: e, e: IOException) {
        // Resumes with the failure only while the call's n flag is false. Otherwise the
        // continuation is not resumed here.
        if (!call.isCanceled()) {
            @Suppress("UNCHECKED_CAST")
            (continuation as Continuation<K_2>).resumeWithException(e)
        }
    }

    override fun onResponse(call: e, response: K_2) {
        @Suppress("UNCHECKED_CAST")
        (continuation as Continuation<K_2>).resume(response)
    }

    override fun invoke(cause: Any?) {
        when (kind) {
            0, 1 -> {
                // Errors from cancel are swallowed, so invoking this never throws for kinds 0 and
                // 1.
                try {
                    (target as j_2).cancel()
                } catch (ignored: Throwable) {
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (b_2) -> Any?)(continuation as b_2)
            }
        }
    }
}
