/*
 * LottieBinding that finds its own views: the public constructor maps the ids under the root, then
 * the private one casts the slots and marks everything pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.ViewDataBinding;

public final class LottieBindingImpl extends LottieBinding {
    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362714, 1);
        sViewsWithIds.put(2131363312, 2);
    }

    public final FrameLayout frameLayout;
    public long mDirtyFlags;
    public LottieBindingImpl(View root) {
        // Three slots: 0 for the frame, 1 and 2 for the two ids in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private LottieBindingImpl(View root, Object[] bindings) {
        // A view of another type at slot 1 or 2 makes these casts throw ClassCastException.
        super(null , root, (LottieAnimationView) bindings[1], (TextView) bindings[2] );
        // All bits set, so hasPendingBindings is true until the first executeBindings.
        mDirtyFlags = -1L;
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        // Stores this binding on the root view, where the library looks it up later.
        setRootTag(root);
        requestRebind();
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
