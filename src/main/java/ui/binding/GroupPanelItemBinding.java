/*
 * Concrete binding for the titled panel that forwards its seven views to the base. It has no
 * expressions to evaluate, so its binding cycle consists of setting, testing and clearing one
 * dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class GroupPanelItemBinding extends GroupPanelBinding {

    /**
     * Nine view ids mapped to the positions 1 to 9, one each.
     */
    public static final SparseIntArray viewIds;
    /**
     * Only touched under synchronized(this), so readers on another thread see the latest set or
     * reset of this long.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131363393, 1);
        viewIds.put(2131362147, 2);
        viewIds.put(2131362408, 3);
        viewIds.put(2131363384, 4);
        viewIds.put(2131362061, 5);
        viewIds.put(2131362393, 6);
        viewIds.put(2131362314, 7);
        viewIds.put(2131363337, 8);
        viewIds.put(2131363407, 9);
    }

    public GroupPanelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout, Group itemsGroup, ImageView titleComponentEndButtonView, TextView textViewTitle, View topShadowView, View middleShadowView, View bottomShadowView){
        super(bindingComponent, root, constraintLayout, itemsGroup, titleComponentEndButtonView, textViewTitle, topShadowView, middleShadowView, bottomShadowView);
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
        // The pass is scheduled after the flag is set, so that pass finds the flag at 1 and clears
        // it.
        this.requestRebind();
    }
}
