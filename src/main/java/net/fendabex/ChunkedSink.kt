/*
 * Writes an HTTP body through the exchange's sink using chunked transfer encoding, where each
 * non-empty write becomes one chunk. close writes the terminating zero-size chunk, detaches the
 * timeout and sets the exchange state to 3.
 */
package net.fendabex

import codec.Http1Codec
import stream.Buffer
import stream.ForwardingTimeout
import stream.Sink
import stream.Timeout

/**
 * An HTTP body written with chunked transfer encoding.
 */
class ChunkedSink(
    val exchange: Http1Codec,
) : Sink {
    val forwardingTimeout = ForwardingTimeout(exchange.sink.delegate.timeout())
    var closed = false

    @Synchronized
    override fun flush() {
        if (closed) {
            return
        }
        exchange.sink.flush()
    }

    override fun timeout(): Timeout = forwardingTimeout

    override fun write(
        source: Buffer,
        byteCount: Long,
    ) {
        check(!closed) { "closed" }
        // An empty write emits nothing, because a zero-size chunk would end the body.
        if (byteCount == 0L) return

        // Chunk size in hex, then the chunk data, each followed by CRLF.
        val sink = exchange.sink
        check(!sink.closed) { "closed" }
        // For example, byteCount 300 writes 12c, CRLF, the 300 bytes and then another CRLF.
        sink.buffer.writeHexadecimalUnsignedLong(byteCount)
        sink.emitCompleteSegments()
        exchange.sink.writeUtf8("\r\n")

        exchange.sink.write(source, byteCount)

        exchange.sink.writeUtf8("\r\n")
    }

    @Synchronized
    override fun close() {
        // Repeated closes return early, so the terminating chunk is written only once.
        if (closed) return
        closed = true
        exchange.sink.writeUtf8("0\r\n\r\n")
        Http1Codec.detachTimeout(exchange, forwardingTimeout)
        exchange.state = 3
    }
}
