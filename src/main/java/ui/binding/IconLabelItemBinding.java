/*
 * Concrete icon-and-label binding whose binding cycle is one dirty flag guarded by this object's
 * monitor: invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class IconLabelItemBinding extends IconLabelBinding {

    /**
     * Two view ids mapped to the positions 1 and 2.
     */
    public static final SparseIntArray viewIds;
    /**
     * Read and written only inside synchronized(this), which keeps updates to this long atomic
     * across threads.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362431, 1);
        viewIds.put(2131363355, 2);
    }

    public IconLabelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView imageView, AppCompatTextView title){
        super(bindingComponent, root, imageView, title);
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
                // True between an invalidateAll, which stores 1, and the executeBindings that puts
                // the flag back to 0.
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
        // Requested outside the lock, after the flag is already set.
        this.requestRebind();
    }
}
