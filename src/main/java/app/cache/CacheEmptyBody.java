/*
 * Marker holder that adds nothing to CommonHolder.
 */
package app.cache;

public final class CacheEmptyBody extends common.CommonHolder {
}
