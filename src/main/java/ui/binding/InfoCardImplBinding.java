/*
 * Concrete InfoCardBinding that keeps one dirty flag, raised by invalidateAll and cleared by
 * executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class InfoCardImplBinding  extends InfoCardBinding{
    /**
     * Seven view ids mapped to slots 1 through 7; each value indexes one entry of the bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362030, 1);
        sViewsWithIds.put(2131363362, 2);
        sViewsWithIds.put(2131363312, 3);
        sViewsWithIds.put(2131363333, 4);
        sViewsWithIds.put(2131363389, 5);
        sViewsWithIds.put(2131362373, 6);
        sViewsWithIds.put(2131363339, 7);
    }
    /**
     * Zero by Java default, so nothing is pending right after construction.
     */
    public long mDirtyFlags;
    public InfoCardImplBinding(DataBindingComponent component,  View root, AppCompatImageView imageView, ConstraintLayout container, ImageView icon, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, View divider) {
        super(component, root, imageView, container, icon, textOne, textTwo, textThree, textFour, divider);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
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
            // Set under the instance lock so a thread calling hasPendingBindings sees it.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is set, so the scheduled pass finds work
        // pending.
        requestRebind();
    }
}
