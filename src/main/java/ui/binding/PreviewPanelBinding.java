/*
 * Concrete binding for a preview panel built on SectionBinding, with a binding cycle of one dirty
 * flag that invalidateAll sets, hasPendingBindings tests and executeBindings clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import base.SectionBinding;

public final class PreviewPanelBinding extends SectionBinding {
    /**
     * Six view ids, looked up by R.id name and mapped to the positions 1 to 6.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.preview_app_bar, 1);
        viewIds.put(R.id.preview_frame_layout, 2);
        viewIds.put(R.id.button_layout, 3);
        viewIds.put(R.id.preview_download_button, 4);
        viewIds.put(R.id.preview_due_date_text_view, 5);
        viewIds.put(R.id.preview_expired_text_view, 6);
    }

    /**
     * Only the root and one container go to the superclass, and this class keeps no fields for the
     * views named in the table.
     */
    public PreviewPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ViewGroup container){
        super(bindingComponent, root, container);
    }

    // Bindings executed: nothing is left dirty.
    @Override
    public final void executeBindings(){
        // Held under the same monitor as the set in invalidateAll, so the reset cannot be lost to
        // a concurrent write.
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
