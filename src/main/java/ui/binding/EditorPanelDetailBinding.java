/*
 * Concrete binding for the editing panel that passes all seventeen views straight to its base.
 * With no expressions, its binding cycle is a single dirty flag: invalidateAll sets it and asks
 * for a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class EditorPanelDetailBinding extends EditorPanelBinding {

    /**
     * Sixteen view ids mapped to the positions 3 to 18, one per id with no gaps.
     */
    public static final SparseIntArray viewIds;
    /**
     * All three methods guard this with the object's monitor, so a reset cannot interleave with a
     * set from another thread.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362377, 3);
        viewIds.put(2131362400, 4);
        viewIds.put(2131363378, 5);
        viewIds.put(2131362412, 6);
        viewIds.put(2131362409, 7);
        viewIds.put(2131362416, 8);
        viewIds.put(2131362381, 9);
        viewIds.put(2131363365, 10);
        viewIds.put(2131363363, 11);
        viewIds.put(2131363396, 12);
        viewIds.put(2131363106, 13);
        viewIds.put(2131362407, 14);
        viewIds.put(2131363366, 15);
        viewIds.put(2131363104, 16);
        viewIds.put(2131363387, 17);
        viewIds.put(2131362716, 18);
    }

    public EditorPanelDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View contentLayout, FrameLayout flipListLayout, AppCompatImageView undoButtonImageView, AppCompatImageView redoButtonImageView, AppCompatImageView brushButtonImageView, AppCompatImageView eraseButtonImageView, AppCompatImageView zoomInButtonImageView, AppCompatImageView zoomOutButtonImageView, AppCompatImageView helpButtonImageView, LottieAnimationView segmentLoadingView, RecyclerView drawingListView, RecyclerView segmentListView, AppCompatTextView textViewTitle, AppCompatTextView segmentFailedTextView, AppCompatTextView drawingEmptyTextView, View topShadowView, View middleShadowView, View bottomShadowView){
        super(bindingComponent, contentLayout, flipListLayout, undoButtonImageView, redoButtonImageView, brushButtonImageView, eraseButtonImageView, zoomInButtonImageView, zoomOutButtonImageView, helpButtonImageView, segmentLoadingView, drawingListView, segmentListView, textViewTitle, segmentFailedTextView, drawingEmptyTextView, topShadowView, middleShadowView, bottomShadowView);
    }

    // Bindings executed: nothing is left dirty.
    @Override
    public final void executeBindings(){
        synchronized (this){
            this.dirtyFlags = 0;
        }
    }

    // Reports whether a dirty flag is still set.
    @Override
    public final boolean hasPendingBindings(){
        // For example, after invalidateAll the flag is 1, so this returns true until
        // executeBindings puts it back to 0.
        synchronized (this){
            if (this.dirtyFlags != 0){
                return true;
            }
        }

        // Reached only when dirtyFlags is 0, which means after executeBindings or before any
        // invalidateAll.
        return false;
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public final void invalidateAll(){
        synchronized (this){
            this.dirtyFlags = 1;
        }
        // Called outside the lock, because requestRebind only schedules the pass, and that pass
        // later takes the same lock in executeBindings.
        this.requestRebind();
    }
}
