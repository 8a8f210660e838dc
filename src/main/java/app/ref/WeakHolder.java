/*
 * Wraps any object in a WeakReference, so get() returns null once the object is collected.
 */
package app.ref;

import java.lang.ref.WeakReference;

public final class WeakHolder extends WeakReference {

    public WeakHolder(Object referent) {
        super(referent);
    }
}
