/*
 * Holds one zoom-list row's label, passed in already found. It binds no variables: invalidateAll
 * sets a flag to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package cameraui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrino.aisupercam.R;

/** Binding of layout_item_zoom_ratio, one row of the camera's zoom list: slot 0 the root, 1 the label. */
public class LayoutItemZoomRatioBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvSize, 1);
    }

    public final AppCompatTextView tvSize;
    public long mDirtyFlags;

    public LayoutItemZoomRatioBinding(Object bindingComponent, View root, AppCompatTextView tvSize) {
        // The 0 means no observed fields, so no observable data ever marks this row dirty.
        super(bindingComponent, root, 0);
        this.tvSize = tvSize;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1; }
        requestRebind();
    }
}
