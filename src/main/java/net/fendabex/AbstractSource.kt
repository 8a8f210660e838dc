package net.fendabex

import codec.Http1Codec
import stream.Buffer
import stream.ForwardingTimeout
import stream.Source
import stream.Timeout
import java.io.IOException

/**
 * Base of the response body sources; detaches the timeout once the body is exhausted or fails.
 */
abstract class AbstractSource(val exchange: Http1Codec) : Source {
    /**
     * Wraps the delegate's timeout so it can be detached when the body ends.
     */
    val forwardingTimeout = ForwardingTimeout(exchange.source.delegate.timeout())
    var closed = false

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long = try {
        exchange.source.read(sink, byteCount)
    } catch (e: IOException) {
        // After any read failure the connection takes no new exchanges. The timeout is detached
        // and the error rethrown.
        exchange.connection.noNewExchanges()
        detachSource()
        throw e
    }

    final override fun timeout(): Timeout = forwardingTimeout

    /** Detach the source's timeout. This is called either when exhausted or errored. */
    fun detachSource() {
        // Moves state 5 to 6. At 6 it returns, so repeated calls are harmless; any other state
        // throws.
        when (exchange.state) {
            6 -> return // Already detached.
            5 -> {
                Http1Codec.detachTimeout(exchange, forwardingTimeout)
                exchange.state = 6
            }
            else -> throw IllegalStateException("state: ${exchange.state}")
        }
    }
}
