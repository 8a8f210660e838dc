/*
 * Concrete overlay binding that renames its eight view arguments for the base. Its binding cycle
 * is one dirty flag: invalidateAll sets it to 1 and schedules a rebind, hasPendingBindings tests
 * it, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class OverlayItemBinding extends OverlayBinding {

    /**
     * Nine view ids mapped to the positions 1 to 9. One of them, 2131363292, also appears with
     * position 3 in the table in RecyclerSectionDetailBinding.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362030, 1);
        viewIds.put(2131362078, 2);
        viewIds.put(2131363292, 3);
        viewIds.put(2131363273, 4);
        viewIds.put(2131363283, 5);
        viewIds.put(2131362035, 6);
        viewIds.put(2131362374, 7);
        viewIds.put(2131363287, 8);
        viewIds.put(2131362293, 9);
    }

    public OverlayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView segmentImageView, ConstraintLayout imageLayout, FrameLayout flipListLayout, AppCompatImageView segmentedImageView, TextView textViewTitle, TextView textViewDescription, TextView segmentMovingText, TextView segmentExtraText){
        // Arguments pass through in order, so segmentImageView becomes icon and segmentedImageView
        // becomes image.
        super(bindingComponent, root, segmentImageView, imageLayout, flipListLayout, segmentedImageView, textViewTitle, textViewDescription, segmentMovingText, segmentExtraText);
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
        synchronized (this){
            if (this.dirtyFlags != 0){
                // Nonzero after invalidateAll until the next executeBindings, which is the only
                // place the flag returns to 0.
                return true;
            }
        }

        return false;
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public final void invalidateAll(){
        synchronized (this){
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }
}
