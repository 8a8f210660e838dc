/*
 * Cache key holding an id and a FunctionHandle built from the given size and zero.
 */
package app.cache;

import lambda.FunctionHandle;
import lambda.FunctionRegistry;

public final class CacheKey {

    public final int id;
    public final FunctionHandle handle;

    public CacheKey(int size, int id) {
        this.id = id;
        // Reading the field makes sure FunctionRegistry is initialized.
        int registryCount = FunctionRegistry.count;
        this.handle = new FunctionHandle(size, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two CacheKey instances are equal whatever their id or handle, and hashCode returns
        // one constant for all of them to match.
        return obj instanceof CacheKey;
    }

    @Override
    public final int hashCode() {
        return CacheKey.class.hashCode();
    }
}
