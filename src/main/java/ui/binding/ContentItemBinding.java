/*
 * Item binding that keeps one dirty flag: invalidateAll raises it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class ContentItemBinding  extends SimpleItemBinding {
    /**
     * Keys are view ids and values the slots those views take in the bindings array, here 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362711, 1);
        sViewsWithIds.put(2131363282, 2);
    }

    /**
     * Zero by Java default after construction, so nothing is pending until invalidateAll runs.
     */
    public long mDirtyFlags;
    public ContentItemBinding(  View root, int localFieldCount, Object component) {
        super( root, localFieldCount, component);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
