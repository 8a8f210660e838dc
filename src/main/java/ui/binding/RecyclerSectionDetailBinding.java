/*
 * Concrete list section binding that passes its container, badge, RecyclerView and bottom mask to
 * ListSectionBinding and keeps one dirty flag for a binding cycle with nothing to evaluate.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSectionDetailBinding extends ListSectionBinding {

    /**
     * Eight view ids mapped to the positions 1 to 8, each appearing once.
     */
    public static final SparseIntArray viewIds;
    /**
     * Read and written only inside synchronized(this) blocks, which keeps updates to this long
     * atomic and visible.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362659, 1);
        viewIds.put(2131363411, 2);
        viewIds.put(2131363292, 3);
        viewIds.put(2131363275, 4);
        viewIds.put(2131363107, 5);
        viewIds.put(2131362142, 6);
        viewIds.put(2131362662, 7);
        viewIds.put(2131363293, 8);
    }

    public RecyclerSectionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, ConstraintLayout container, ImageView badgeImageView, RecyclerView collection, View bottomMask){
        super(bindingComponent, rootView, container, badgeImageView, collection, bottomMask);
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
                return true;
            }
        }

        // Returned once the flag is back at 0, which is how executeBindings leaves it.
        return false;
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public final void invalidateAll(){
        synchronized (this){
            this.dirtyFlags = 1;
        }
        // Outside the lock; the rebind pass it schedules ends in executeBindings.
        this.requestRebind();
    }
}
