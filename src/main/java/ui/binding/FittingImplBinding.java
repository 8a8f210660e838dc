/*
 * Concrete FittingBinding that adds dirty tracking: a flag set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, each under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.zallalio.beauty_full.common.fitting.ui.view.tabtrip.GlowifySmartTabLayout;
import com.zallalio.beauty_full.common.fitting.widget.GlowifyFittingView;

import androidx.databinding.DataBindingComponent;

public final class FittingImplBinding extends FittingBinding {
    /**
     * Nineteen view ids mapped to slots 3 through 21; slot numbers must stay unique, since each
     * indexes one entry of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363397, 3);
        sViewsWithIds.put(2131362397, 4);
        sViewsWithIds.put(2131363311, 5);
        sViewsWithIds.put(2131363346, 6);
        sViewsWithIds.put(2131363358, 7);
        sViewsWithIds.put(2131363378, 8);
        sViewsWithIds.put(2131362412, 9);
        sViewsWithIds.put(2131363370, 10);
        sViewsWithIds.put(2131362380, 11);
        sViewsWithIds.put(2131363365, 12);
        sViewsWithIds.put(2131363363, 13);
        sViewsWithIds.put(2131363396, 14);
        sViewsWithIds.put(2131363202, 15);
        sViewsWithIds.put(2131362407, 16);
        sViewsWithIds.put(2131363366, 17);
        sViewsWithIds.put(2131363426, 18);
        sViewsWithIds.put(2131363104, 19);
        sViewsWithIds.put(2131363387, 20);
        sViewsWithIds.put(2131362716, 21);
    }
    /**
     * Zero by Java default, so a new binding reports nothing pending until invalidateAll.
     */
    public long mDirtyFlags;

    /**
     * Hands all twenty views to FittingBinding in the same order, so the parent's parameter order
     * rule holds here too.
     */
    public FittingImplBinding(  DataBindingComponent component,   View root, FrameLayout frameLayout, AppCompatImageView imageViewOne, AppCompatImageView imageViewTwo, AppCompatImageView imageViewThree, GlowifyFittingView fittingView, LottieAnimationView lottieView, RecyclerView recyclerView, GlowifySmartTabLayout tabLayout, AppCompatTextView textOne, AppCompatTextView textTwo, AppCompatImageView imageViewFour, AppCompatTextView textThree, AppCompatTextView textFour, AppCompatTextView textFive, AppCompatTextView textSix, View viewOne, View viewTwo, View viewThree, View viewFour, ViewPager2 pager) {
        super( component, root, frameLayout, imageViewOne, imageViewTwo, imageViewThree, fittingView, lottieView, recyclerView, tabLayout, textOne, textTwo, imageViewFour, textThree, textFour, textFive, textSix, viewOne, viewTwo, viewThree, viewFour, pager);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state until the next invalidateAll.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag is consulted; this binding declares no included layouts whose state
            // would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x1; the exact value does not matter to hasPendingBindings, only that it is
            // nonzero.
            mDirtyFlags = 0x1L;
        }
        // Requested after the flag is set and outside the lock, so the scheduled pass sees pending
        // work.
        requestRebind();
    }
}
