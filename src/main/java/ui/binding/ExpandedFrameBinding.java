/*
 * Concrete ConstraintFrameBinding with a single dirty flag: invalidateAll sets it to 1 and
 * schedules a rebind, executeBindings resets it to 0, and hasPendingBindings returns true only
 * while it is nonzero.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ExpandedFrameBinding extends ConstraintFrameBinding {

    /**
     * Sixteen view ids mapped to slots 3 through 18 with no gaps, so a bindings array for this
     * layout needs at least 19 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362704, 3);
        sViewsWithIds.put(2131362380, 4);
        sViewsWithIds.put(2131363362, 5);
        sViewsWithIds.put(2131363412, 6);
        sViewsWithIds.put(2131362411, 7);
        sViewsWithIds.put(2131362415, 8);
        sViewsWithIds.put(2131362331, 9);
        sViewsWithIds.put(2131363289, 10);
        sViewsWithIds.put(2131362384, 11);
        sViewsWithIds.put(2131363288, 12);
        sViewsWithIds.put(2131362129, 13);
        sViewsWithIds.put(2131363415, 14);
        sViewsWithIds.put(2131363406, 15);
        sViewsWithIds.put(2131362371, 16);
        sViewsWithIds.put(2131363278, 17);
        sViewsWithIds.put(2131363281, 18);
    }
    /**
     * Zero by Java default after construction, so nothing is pending until invalidateAll.
     */
    public long mDirtyFlags;

    public ExpandedFrameBinding(
            DataBindingComponent component, View root, ConstraintLayout constraintLayout, FrameLayout frameLayout, View firstView, View secondView, View thirdView) {
        super(component, root, constraintLayout, frameLayout, firstView, secondView,  thirdView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the instance lock, the same one hasPendingBindings reads it under, so
            // the reset is seen by other threads.
            mDirtyFlags = 0;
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
