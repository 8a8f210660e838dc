/*
 * Reads a chunked HTTP response body. Each chunk-size line sets bytesRemaining, and data is read
 * from the exchange up to that count. A zero-size chunk ends the body: the trailers are read into
 * the exchange, passed to the client's cookie jar, and the source is detached. close discards an
 * unfinished body, and if that fails it stops new exchanges on the connection.
 */
package net.fendabex

import codec.Http1Codec
import cookie.CookieReceiver
import http.Url
import stream.Buffer
import util.Streams
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

/**
 * An HTTP body read in chunks, followed by optional trailers.
 */
class ChunkedSource(
    val exchange2: Http1Codec,
    val url: Url
) : AbstractSource(exchange2) {
    /**
     * This is -1 before the first chunk-size line has been read, and 0 when the current chunk is
     * used up.
     */
    var bytesRemaining = -1L
    var hasMore = true

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (!hasMore) return -1

        if (bytesRemaining == 0L || bytesRemaining == -1L) {
            // Not the first chunk: skip the line ending the previous chunk.
            if (bytesRemaining != -1L) {
                exchange2.source.readUtf8LineStrict(Long.MAX_VALUE)
            }
            try {
                bytesRemaining = exchange2.source.readHexadecimalUnsignedLong()
                val extensions = exchange2.source.readUtf8LineStrict(Long.MAX_VALUE).trim()
                if (bytesRemaining < 0 || extensions.isNotEmpty() && !extensions.startsWith(";")) {
                    throw ProtocolException("expected chunk size and optional extensions but was \"$bytesRemaining$extensions\"")
                }
            } catch (e: NumberFormatException) {
                throw ProtocolException(e.message)
            }
            if (bytesRemaining == 0L) {
                hasMore = false
                exchange2.trailers = exchange2.headersReader.readHeaders()
                CookieReceiver.receiveHeaders(exchange2.client!!.cookieJar, url, exchange2.trailers!!)
                detachSource()
            }
            if (!hasMore) return -1
        }

        // A read never crosses the current chunk boundary, so asking for 8192 bytes with 26 left
        // reads at most 26.
        val read = super.read(sink, minOf(byteCount, bytesRemaining))
        // An end of stream inside a chunk is a protocol error, and the connection accepts no new
        // exchanges afterwards.
        if (read == -1L) {
            exchange2.connection.noNewExchanges()
            detachSource()
            throw ProtocolException("unexpected end of stream")
        }
        bytesRemaining -= read
        return read
    }

    override fun close() {
        if (closed) return
        if (hasMore && !Streams.discard(this, TimeUnit.MILLISECONDS)) {
            exchange2.connection.noNewExchanges()
            detachSource()
        }
        closed = true
    }
}
