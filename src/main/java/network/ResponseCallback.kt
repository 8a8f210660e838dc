/*
 * Connects an OkHttp asynchronous call to a coroutine Continuation: onResponse resumes it with the
 * response, and onFailure resumes it with the IOException.
 */
package network

import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// The block's argument type was shrunk away; the block takes the continuation as it is.
private typealias b_2 = Any

class ResponseCallback(
    val target: Any,
    val kind: Int,
    val continuation: Any
) : Callback, (Any?) -> Unit {

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a cancelled call is ignored, and this callback leaves the continuation
        // unresumed.
        if (!call.isCanceled()) {
            @Suppress("UNCHECKED_CAST")
            (continuation as Continuation<Response>).resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        @Suppress("UNCHECKED_CAST")
        (continuation as Continuation<Response>).resume(response)
    }

    override fun invoke(cause: Any?) {
        // The cause argument is not read. Kinds 0 and 1 cancel the target call and swallow any
        // throwable, while every other kind calls target as a block with the continuation.
        when (kind) {
            0, 1 -> {
                try {
                    (target as Call).cancel()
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
