package network

import J4.k_2
import J4.s
import J4.t
import Mi.B_2
import Mi.K_2
import com.facebook.appevents.l_2
import kotlinx.coroutines.suspendCancellableCoroutine

class CallFactoryNetworkClient(
    val callFactory: B_2
) {

    override fun equals(other: Any?): Boolean {
        return (other is CallFactoryNetworkClient)
            && callFactory == other.callFactory
    }

    override fun hashCode(): Int {
        return callFactory.hashCode()
    }

    override fun toString(): String {
        return "CallFactoryNetworkClient(callFactory=$callFactory)"
    }

    companion object {
        @JvmStatic
        suspend fun <T> executeWithResponse(callFactory: B_2, body: s, block: k_2): T {
            val call = callFactory.a(l_2.d(body))
            val response = suspendCancellableCoroutine<K_2> { continuation ->
                // One object both receives the result and cancels the call when the coroutine is cancelled.
                val callback = ResponseCallback(call, 0, continuation)
                call.d(callback)
                // Cancelling the coroutine cancels the call through the same kind-0 callback.
                continuation.invokeOnCancellation(callback)
            }
            // use closes the response even when the block throws.
            response.use {
                @Suppress("UNCHECKED_CAST")
                return (block as suspend (t) -> T)(l_2.c(it))
            }
        }
    }
}
