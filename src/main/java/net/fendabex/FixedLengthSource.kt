/*
 * Reads a response body of known length, counting bytesRemaining down from the initial length. The
 * source is detached as soon as the count reaches zero, including at construction when the length
 * is zero. The exchange state must be 5 at that point, or detachSource throws.
 */
package net.fendabex

import codec.Http1Codec
import stream.Buffer
import util.Streams
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

/**
 * An HTTP body with a fixed length specified in advance.
 */
class FixedLengthSource(
    val exchange3: Http1Codec,
    initialLength: Long,
) : AbstractSource(exchange3) {
    var bytesRemaining: Long = initialLength

    init {
        if (bytesRemaining == 0L) {
            detachSource()
        }
    }

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        if (bytesRemaining == 0L) return -1

        // For example, with 10 bytes left a read of 8192 asks for 10. bytesRemaining then becomes
        // 0, the source detaches, and the next read returns -1.
        val read = super.read(sink, minOf(bytesRemaining, byteCount))
        if (read == -1L) {
            exchange3.connection.noNewExchanges()
            detachSource()
            throw ProtocolException("unexpected end of stream")
        }

        bytesRemaining -= read
        if (bytesRemaining == 0L) {
            detachSource()
        }
        return read
    }

    override fun close() {
        if (closed) return

        // Closing early tries to discard the unread rest, and if that fails the connection takes
        // no new exchanges.
        if (bytesRemaining != 0L && !Streams.discard(this, TimeUnit.MILLISECONDS)) {
            exchange3.connection.noNewExchanges()
            detachSource()
        }

        closed = true
    }
}
