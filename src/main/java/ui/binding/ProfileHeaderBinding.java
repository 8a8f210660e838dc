/*
 * Concrete binding for a header with an icon and a title, built on ImageTextBaseBinding, whose
 * binding cycle is a single dirty flag guarded by this object's monitor.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ProfileHeaderBinding extends ImageTextBaseBinding {
    /**
     * Three view ids, looked up by R.id name and mapped to the positions 1 to 3, while the
     * constructor takes two views.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_icon_image_view, 1);
        viewIds.put(R.id.header_title_text_view, 2);
        viewIds.put(R.id.manage_storage_text_view, 3);
    }

    public ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView icon, TextView title){
        super(bindingComponent, root, icon, title);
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
            // After invalidateAll the flag holds 1, so this returns true until executeBindings
            // resets it.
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
        // Scheduled after the flag is set to 1, so the next pass's executeBindings clears it.
        this.requestRebind();
    }
}
