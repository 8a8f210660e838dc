/*
 * Closeable response body that exposes a content type and a readable stream source.
 */
package app.cache;

import common.CommonHolder;
import stream.StreamSource;

import java.io.Closeable;

public abstract class CacheResponseBody implements Closeable {
    public abstract CommonHolder getContentType();

    public abstract StreamSource source();
}
