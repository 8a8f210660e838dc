/*
 * Cache body over a stored file. source() opens the path through the file store on first use and
 * keeps the wrapped source, and close() flags the body closed and releases that source and the
 * extra closeable. Both methods lock on the instance, so no source is opened once close() has run.
 */
package app.cache;

import app.dispatch2.ViewUtils;
import common.CommonHolder;
import stream.BufferedStreamSource;
import stream.FileStore;
import stream.StoragePath;
import stream.StreamSource;
import util.CloseUtils;

import java.io.Closeable;

public final class FileCacheBody extends CacheResponseBody {

    public final StoragePath path;
    public final FileStore fileStore;
    public final String key;
    public final Closeable closeable;
    /**
     * Written only inside close() and read under the same lock by source().
     */
    public boolean closed;
    /**
     * Null until the first source() call; after that, every call returns this same instance.
     */
    public BufferedStreamSource bufferedSource;

    public FileCacheBody(StoragePath path, FileStore fileStore, String key, Closeable closeable) {
        this.path = path;
        this.fileStore = fileStore;
        this.key = key;
        this.closeable = closeable;
    }

    @Override
    public final void close() {
        synchronized (this) {
            // Set before anything is released, so a source() call waiting on the lock throws
            // instead of reopening the file.
            this.closed = true;
            BufferedStreamSource source = this.bufferedSource;
            if (source != null) {
                // Errors while closing are swallowed, so the closeable below is still closed.
                CloseUtils.closeQuietly(source);
            }
            Closeable closeable = this.closeable;
            if (closeable != null) {
                CloseUtils.closeQuietly(closeable);
            }
        }
    }

    @Override
    public final CommonHolder getContentType() {
        // No content type is known for file bodies; callers always get null.
        return null;
    }

    @Override
    public final StreamSource source() {
        BufferedStreamSource source;
        synchronized (this) {
            if (!this.closed) {
                source = this.bufferedSource;
                if (source == null) {
                    source = ViewUtils.toForwardingSource(this.fileStore.openSource(this.path));
                    this.bufferedSource = source;
                }
            } else {
                throw new IllegalStateException("closed");
            }
        }
        return source;
    }
}
