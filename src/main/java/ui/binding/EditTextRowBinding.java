/*
 * Concrete EditTextBinding whose only state is a dirty flag, raised by invalidateAll and cleared
 * by executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class EditTextRowBinding  extends EditTextBinding {
    /**
     * Five view ids mapped to slots 1 to 5 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362380, 1);
        sViewsWithIds.put(2131362700, 2);
        sViewsWithIds.put(2131362200, 3);
        sViewsWithIds.put(2131362386, 4);
        sViewsWithIds.put(2131363343, 5);
    }
    /**
     * Zero by Java default, so hasPendingBindings returns false until invalidateAll is called.
     */
    public long mDirtyFlags;

    public EditTextRowBinding(DataBindingComponent component, View root, EditText editText, ImageView leftIcon, ImageView rightIcon, LinearLayout container, TextView label) {
        super(component, root, editText, leftIcon, rightIcon, container, label);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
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
            mDirtyFlags = 0x1L;
        }
        // Called after the flag is set and outside the lock, so the scheduled executeBindings
        // finds the flag raised and the lock is not held while scheduling.
        requestRebind();
    }

}
