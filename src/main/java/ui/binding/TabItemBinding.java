/*
 * Item binding over SimpleItemBinding with one dirty flag that invalidateAll raises and
 * executeBindings clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class TabItemBinding  extends SimpleItemBinding  {

    /**
     * Two view ids mapped to slots 1 and 2 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362716, 1);
        sViewsWithIds.put(2131363229, 2);
    }
    /**
     * Zero by Java default, so nothing is pending until invalidateAll.
     */
    public long mDirtyFlags;

    public TabItemBinding(  View root, int localFieldCount, Object component) {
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
        // Requested after the flag is set and outside the lock, so the scheduled pass finds work
        // pending.
        requestRebind();
    }

}
