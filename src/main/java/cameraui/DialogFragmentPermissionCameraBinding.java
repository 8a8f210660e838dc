/*
 * Holds the camera-permission dialog's views and the id-to-slot table for its mapper. It binds no
 * variables, so its dirty flag only records that invalidateAll asked for a rebind.
 */
package cameraui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrino.aisupercam.R;

/**
 * Binding of dialog_fragment_permission_camera, the "go to settings" dialog of the camera
 * permission: slot 0 the root, 1 the close icon, 2..5 title, description, "maybe later", "go to
 * setting".
 */
public class DialogFragmentPermissionCameraBinding extends ViewDataBinding {
    /**
     * By the table, the slots are 1 img_exit, 2 txt_title, 3 txt_maybe_later, 4 txt_go_to_setting
     * and 5 txt_desc; the constructor takes the text views in another order (desc, go to setting,
     * maybe later, title), so views must be paired by slot, not by argument position.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_exit, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_maybe_later, 3);
        sViewsWithIds.put(R.id.txt_go_to_setting, 4);
        sViewsWithIds.put(R.id.txt_desc, 5);
    }

    public final ConstraintLayout layoutRoot;
    public final AppCompatImageView imgExit;
    public final AppCompatTextView txtDesc;
    public final AppCompatTextView txtGoToSetting;
    public final AppCompatTextView txtMaybeLater;
    public final AppCompatTextView txtTitle;
    public long mDirtyFlags;

    public DialogFragmentPermissionCameraBinding(Object bindingComponent, View root, ConstraintLayout layoutRoot,
            AppCompatImageView imgExit, AppCompatTextView txtDesc, AppCompatTextView txtGoToSetting,
            AppCompatTextView txtMaybeLater, AppCompatTextView txtTitle) {
        super(bindingComponent, root, 0);
        this.layoutRoot = layoutRoot;
        this.imgExit = imgExit;
        this.txtDesc = txtDesc;
        this.txtGoToSetting = txtGoToSetting;
        this.txtMaybeLater = txtMaybeLater;
        this.txtTitle = txtTitle;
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
        // The flag goes to 1 before the rebind is requested; executeBindings, having nothing to
        // bind, sets it back to 0.
        synchronized (this) { mDirtyFlags = 1; }
        requestRebind();
    }
}
