/*
 * Reads a response body that lasts until the underlying stream ends, so reaching end of stream is
 * the normal finish rather than an error.
 */
package net.fendabex

import codec.Http1Codec
import stream.Buffer

/**
 * An HTTP message body terminated by the end of the underlying stream.
 */
class UnknownLengthSource(exchange: Http1Codec) : AbstractSource(exchange) {
    var endOfInput = false

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (endOfInput) return -1

        val read = super.read(sink, byteCount)
        if (read == -1L) {
            endOfInput = true
            detachSource()
            return -1
        }
        return read
    }

    override fun close() {
        if (closed) return

        // Closing before the end of input detaches the source without stopping new exchanges on
        // the connection.
        if (!endOfInput) detachSource()
        closed = true
    }
}
