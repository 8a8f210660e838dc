package ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingComponent;
import binding.Binding;

/**
 * Extends Binding directly. It keeps its own flags and has no table of keyed views.
 */
public final class RecyclerOnlyBinding  extends Binding {
    public final RecyclerView recyclerView;
    public long mDirtyFlags;
    public static final int NO_ID = 0;

    /**
     * The list parameter becomes recyclerView and is fixed from here on.
     */
    public RecyclerOnlyBinding( BindingComponent component,  View root, RecyclerView list) {
        super( root, 0, component);
        this.recyclerView = list;
    }

    @Override
    public final void invalidateAll() {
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
    public final void requestRebind() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        executeBindings();
    }
}
