/*
 * Concrete TabPagerBinding that tracks a single dirty flag: invalidateAll sets it to 1 and asks
 * for a rebind, executeBindings resets it to 0, and hasPendingBindings tests it under the instance
 * lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.zallalio.beauty_full.common.fitting.ui.view.tabtrip.GlowifySmartTabLayout;

import androidx.databinding.DataBindingComponent;

public final class TabPagerImplBinding extends TabPagerBinding {
    /**
     * Nine view ids mapped to slots 1 through 9; each value indexes one entry of the bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362659, 1);
        sViewsWithIds.put(2131363411, 2);
        sViewsWithIds.put(2131363202, 3);
        sViewsWithIds.put(2131363426, 4);
        sViewsWithIds.put(2131362330, 5);
        sViewsWithIds.put(2131362328, 6);
        sViewsWithIds.put(2131362663, 7);
        sViewsWithIds.put(2131363285, 8);
        sViewsWithIds.put(2131363284, 9);
    }
    /**
     * Zero by Java default, so a new instance reports nothing pending.
     */
    public long mDirtyFlags;

    public TabPagerImplBinding(  DataBindingComponent component,   View root, Group groupTop, Group groupBottom, ImageView imageView, GlowifySmartTabLayout tabLayout, View divider, ViewPager2 pager) {
        super( component, root, groupTop, groupBottom, imageView, tabLayout, divider, pager);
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
            // Set under the lock before requestRebind, so the scheduled pass finds work pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
