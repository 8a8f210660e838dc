/*
 * Concrete ImageRowBinding tracking a dirty flag that invalidateAll raises and executeBindings
 * clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ImageRowDetailBinding  extends ImageRowBinding {
    /**
     * Two view ids mapped to slots 1 and 2 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362414, 1);
        sViewsWithIds.put(2131363345, 2);
    }
    /**
     * Zero by Java default, so nothing is pending until invalidateAll runs.
     */
    public long mDirtyFlags;

    public ImageRowDetailBinding(DataBindingComponent component, View root, ImageView iconView, LinearLayout container, TextView titleView) {
        super( component, root, iconView, container, titleView);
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
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it to
            // 0; the rebind below is what schedules that reset.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
