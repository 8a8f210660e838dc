/*
 * Binding for a preview layout that includes one child layout, reached as contentModel; its
 * pending state, invalidation and execution are passed on to that child as well as handled here.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zallalio.beauty_full.common.expand.internal.ui.widgets.ExpandView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import androidx.databinding.DataBindingComponent;

public final class ExpandPreviewBinding extends ExpandItemBinding  {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static  {
        // Nine slots in all: 0 is the view holding the include, 3 the included layout, and 4 to 8
        // the ids in sViewsWithIds.
        sIncludes = new IncludedLayouts(9);
        // The name, slot and layout id at the same array position describe one include, so the
        // three arrays must stay the same length.
        sIncludes.setIncludes(0, new String[] {"vsl_expand_layout_photo_expanded_preview_ratio"}
            , new int[] {3}
            , new int[] {2131558913});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362377, 4);
        sViewsWithIds.put(2131362375, 5);
        sViewsWithIds.put(2131363379, 6);
        sViewsWithIds.put(2131363382, 7);
        sViewsWithIds.put(2131363281, 8);
    }
    public long mDirtyFlags;

    public ExpandPreviewBinding(DataBindingComponent component, View root, FrameLayout appBar, AppCompatImageView imgPreview, ImageView imageView3, AppCompatTextView textView5, View view2, ExpandView recyclerDialogSize, RecyclerListBinding expandedBottom) {
        super(component, root, appBar, imgPreview, imageView3, textView5, view2, recyclerDialogSize, expandedBottom);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executing here also brings the included binding up to date, after this binding's own
        // flag is cleared.
        executeBindingsOn(contentModel);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        // A change pending only in the included binding still makes this return true; contentModel
        // must be non-null here or the call throws NullPointerException.
        if (contentModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending, since hasPendingBindings only tests for
            // nonzero.
            mDirtyFlags = 0x2L;
        }
        // Invalidated before requestRebind, so the scheduled pass finds both bindings marked.
        contentModel.invalidateAll();
        requestRebind();
    }

}
