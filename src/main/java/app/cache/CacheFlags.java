/*
 * Immutable pair of an on/off flag and an integer mode.
 */
package app.cache;

public final class CacheFlags {

    /**
     * Shared instance with the flag off and mode zero.
     */
    public static final CacheFlags DEFAULT = new CacheFlags(false, 0);
    public final boolean enabled;
    public final int mode;

    public CacheFlags(boolean enabled, int mode) {
        this.enabled = enabled;
        this.mode = mode;
    }
}
