/*
 * Concrete binding for the two-image layout with no expressions, so its binding cycle only sets,
 * tests and clears one dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

public final class DualImageItemBinding extends DualImageBinding {
    /**
     * Keys are view ids and values are the positions 1 to 3, with each id appearing once.
     */
    public static final SparseIntArray viewIds;
    /**
     * Written only inside synchronized(this), which makes the read and reset of this non-volatile
     * long atomic and visible across threads.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362664, 1);
        viewIds.put(2131362661, 2);
        viewIds.put(2131362335, 3);
    }

    public DualImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView leftImageView, ImageView rightImageView){
        super(bindingComponent, root, leftImageView, rightImageView);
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
