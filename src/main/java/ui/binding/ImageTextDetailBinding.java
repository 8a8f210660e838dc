/*
 * Concrete ImageTextBinding whose state is one dirty flag: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings returns whether it is nonzero.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ImageTextDetailBinding extends ImageTextBinding {
    /**
     * Nine view ids mapped to slots 1 through 9 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362030, 1);
        sViewsWithIds.put(2131362078, 2);
        sViewsWithIds.put(2131363292, 3);
        sViewsWithIds.put(2131363273, 4);
        sViewsWithIds.put(2131363283, 5);
        sViewsWithIds.put(2131362035, 6);
        sViewsWithIds.put(2131362374, 7);
        sViewsWithIds.put(2131363287, 8);
        sViewsWithIds.put(2131362293, 9);
    }
    /**
     * Zero by Java default after construction, so a new binding reports nothing pending.
     */
    public long mDirtyFlags;
    public ImageTextDetailBinding(DataBindingComponent component, View root, AppCompatImageView imageView, ConstraintLayout rootLayout, FrameLayout frameLayout, AppCompatImageView iconView, TextView titleView, TextView subtitleView, TextView priceView, TextView detailView) {
        super(component, root, imageView, rootLayout, frameLayout, iconView, titleView, subtitleView, priceView, detailView);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Reset under the lock that hasPendingBindings also takes, so a thread checking
            // afterwards sees 0.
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
        // Scheduled after the flag is raised and outside the lock, so the pass it triggers finds
        // work pending.
        requestRebind();
    }
}
