/*
 * Binding that holds just one RecyclerView and a dirty flag, implementing the binding methods
 * itself instead of through a separate subclass.
 */
package ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RecyclerOnlyBinding  extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Zero by Java default, so nothing is pending until invalidateAll.
     */
    public long mDirtyFlags;
    public static final int NO_ID = 0;

    public RecyclerOnlyBinding( DataBindingComponent component,  View root, RecyclerView list) {
        super(component, root, 0);
        this.recyclerView = list;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
            // Any nonzero value counts as pending; executeBindings puts it back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
