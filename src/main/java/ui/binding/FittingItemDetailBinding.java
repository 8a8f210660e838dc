/*
 * Concrete fitting item binding over the three views of its base, with a binding cycle reduced to
 * one dirty flag that invalidateAll sets to 1 and executeBindings clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zallalio.beauty_full.common.fitting.widget.GlowifyRoundedCornerImageView;

public final class FittingItemDetailBinding extends FittingItemBinding {
    /**
     * Uses the same three ids and positions 1 to 3 as the table in GlowCardItemBinding.
     */
    public static final SparseIntArray viewIds;
    /**
     * Any nonzero value means work is pending.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362439, 1);
        viewIds.put(2131363393, 2);
        viewIds.put(2131363368, 3);
    }

    public FittingItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, GlowifyRoundedCornerImageView towerImageView, AppCompatTextView towerTextView, View lineView){
        super(bindingComponent, root, towerImageView, towerTextView, lineView);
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
        // Called after leaving the synchronized block; the pass it schedules later clears the flag
        // through executeBindings.
        this.requestRebind();
    }
}
