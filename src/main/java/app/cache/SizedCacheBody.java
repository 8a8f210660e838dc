/*
 * Holder that records a single integer size.
 */
package app.cache;

public final class SizedCacheBody extends common.CommonHolder {

    public final int size;

    public SizedCacheBody(int size) {
        this.size = size;
    }
}
