/*
 * Concrete RecyclerListBinding that keeps one dirty flag: invalidateAll raises it and schedules a
 * rebind, executeBindings lowers it, hasPendingBindings reports it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public final class RecyclerListRowBinding  extends RecyclerListBinding {
    /**
     * Seven view ids mapped to slots 1 through 7 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363342, 1);
        sViewsWithIds.put(2131363103, 2);
        sViewsWithIds.put(2131362081, 3);
        sViewsWithIds.put(2131363415, 4);
        sViewsWithIds.put(2131363406, 5);
        sViewsWithIds.put(2131362371, 6);
        sViewsWithIds.put(2131363354, 7);
    }
    /**
     * Zero by Java default, so a new instance reports nothing pending.
     */
    public long mDirtyFlags;

    public RecyclerListRowBinding(DataBindingComponent component, View root, ImageView iconView, LinearLayout container, RecyclerView recyclerView, TextView titleView, View dividerTop, View dividerBottom) {
        super( component, root, iconView, container, recyclerView, titleView, dividerTop, dividerBottom);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting under the lock that hasPendingBindings takes makes the cleared flag
            // visible to other threads.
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
