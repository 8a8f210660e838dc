/*
 * Concrete binding for the erase tool panel whose binding cycle also drives the included layout's
 * binding. invalidateAll marks both this binding and the include dirty before asking for a rebind,
 * and hasPendingBindings is true if either still has work. executeBindings clears this binding's
 * flag and then executes the include. The static tables place the include and the other views
 * among the layout's view slots.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalio.beauty_full.common.removeobject.internal.ui.widgets.GlowifyEraseView;

public final class EraseToolPanelBinding extends EraseToolBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        // There are 18 slots in all: the include takes slot 3 and the fourteen ids below take
        // slots 4 to 17.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The include is registered under slot 0 with one layout name, one slot and one layout id,
        // so the three arrays must stay the same length.
        includes.setIncludes(0,
                new String[]{"vsl_remove_object_layout_load_failed_segment_obj"},
                new int[]{3},
                new int[]{2131558931}
        );
        viewIds = new SparseIntArray();
        viewIds.put(2131362377, 4);
        viewIds.put(2131362400, 5);
        viewIds.put(2131363379, 6);
        viewIds.put(2131362294, 7);
        viewIds.put(2131363392, 8);
        viewIds.put(2131363347, 9);
        viewIds.put(2131363102, 10);
        viewIds.put(2131363415, 11);
        viewIds.put(2131362037, 12);
        viewIds.put(2131363408, 13);
        viewIds.put(2131362313, 14);
        viewIds.put(2131363281, 15);
        viewIds.put(2131363280, 16);
        viewIds.put(2131362701, 17);
    }

    public EraseToolPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View contentToolLayout, AppCompatButton buttonAutoRemove, FrameLayout flipListLayout, Group flipListGroup, ImageView dataButtonImageView, AppCompatImageView destroyButtonImageView, ActionButtonBinding includeZoomActionsLayout, LinearLayout loadFailedLayout, RecyclerView panoramaListView, TextView textViewBrush, View middleDividerView, GlowifyEraseView segmentImageView, View topShadowView, View bottomDividerView){
        super(bindingComponent, contentToolLayout, buttonAutoRemove, flipListLayout, flipListGroup, dataButtonImageView, destroyButtonImageView, includeZoomActionsLayout, loadFailedLayout, panoramaListView, textViewBrush, middleDividerView, segmentImageView, topShadowView, bottomDividerView);
    }

    // Bindings executed here, then in the included layout.
    @Override
    public final void executeBindings(){
        synchronized (this){
            this.dirtyFlags = 0;
        }
        // Runs after the lock is released, so the include never executes while this monitor is
        // held.
        executeBindingsOn(this.includedLayout);
    }

    // Pending if this binding or the included layout still has dirty flags.
    @Override
    public final boolean hasPendingBindings(){
        synchronized (this){
            if (this.dirtyFlags != 0){
                return true;
            }
        }

        // Checked after this binding's own flag, so a clean parent still reports work that is left
        // in the include.
        if (this.includedLayout.hasPendingBindings()){
            return true;
        }

        return false;
    }

    // Marks everything dirty, including the included layout, and schedules a rebind.
    @Override
    public final void invalidateAll(){
        synchronized (this){
            // Uses 2 instead of the 1 the sibling bindings use; any nonzero value makes
            // hasPendingBindings true.
            this.dirtyFlags = 2;
        }
        this.includedLayout.invalidateAll();
        this.requestRebind();
    }
}
