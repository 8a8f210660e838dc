/*
 * Holds the camera home screen's views as fields, plus the id-to-slot table a data-binding mapper
 * uses to place them. The table is filled once in a static block. The constructor only stores the
 * views it is handed, so finding them in the inflated layout is up to the caller. No variables are
 * bound: invalidateAll schedules a rebind, and executeBindings answers it by clearing the flag.
 */
package cameraui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.aisupercam.R;
import com.elrino.camerafilter.widget.VerticalSeekBar;
import com.google.android.material.slider.Slider;
import com.otaliastudios.cameraview.CameraView;

/**
 * Binding of activity_camera, the home screen: the camera preview, its tools (settings, premium,
 * flash, switch camera, frame, gallery, shutter), the zoom list, the intensity bar, the category and
 * filter lists with the "none" choice and the filter slider. Slots as com.elrino.camerafilter's
 * mapper reads them: 0 root, 1 filterAdjustment (tagged), 2 the included adjust layout, 3..21 by id.
 */
public class ActivityCameraBinding extends ViewDataBinding {
    /**
     * Keys are view ids and values are their slots in the mapper's view array; the root and
     * filterAdjustment have no entry here, so slots 0 and 1 are never taken from this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot must match where the mapper looks for the matching constructor argument;
        // renumbering one here without the mapper hands a view to the wrong field.
        sViewsWithIds.put(R.id.layout_filter_adjust, 2);
        sViewsWithIds.put(R.id.camera_view, 3);
        sViewsWithIds.put(R.id.view_top, 4);
        sViewsWithIds.put(R.id.img_gallery, 5);
        sViewsWithIds.put(R.id.img_swipe, 6);
        sViewsWithIds.put(R.id.img_flash, 7);
        sViewsWithIds.put(R.id.img_frame, 8);
        sViewsWithIds.put(R.id.img_sub, 9);
        sViewsWithIds.put(R.id.img_setting, 10);
        sViewsWithIds.put(R.id.size_recycler, 11);
        sViewsWithIds.put(R.id.seek_bar_intensity, 12);
        sViewsWithIds.put(R.id.view_bottom, 13);
        sViewsWithIds.put(R.id.filter_recycler, 14);
        sViewsWithIds.put(R.id.img_none, 15);
        sViewsWithIds.put(R.id.filter_label, 16);
        sViewsWithIds.put(R.id.option_recycler, 17);
        sViewsWithIds.put(R.id.img_capture_filter, 18);
        sViewsWithIds.put(R.id.slider, 19);
        sViewsWithIds.put(R.id.frame_capture, 20);
        sViewsWithIds.put(R.id.line_bottom, 21);
    }

    public final CameraView cameraView;
    public final FrameLayout frameCapture;
    public final FrameLayout filterAdjustment;
    public final AppCompatImageView imgCaptureFilter;
    public final AppCompatImageView imgFlash;
    public final AppCompatImageView imgFrame;
    public final AppCompatImageView imgGallery;
    public final AppCompatImageView imgNone;
    public final AppCompatImageView imgSetting;
    public final AppCompatImageView imgSub;
    public final AppCompatImageView imgSwipe;
    public final View lineBottom;
    public final RecyclerView filterRecycler;
    public final RecyclerView optionRecycler;
    public final RecyclerView sizeRecycler;
    public final VerticalSeekBar seekBarIntensity;
    public final Slider slider;
    public final AppCompatTextView filterLabel;
    public final View viewBottom;
    public final View viewTop;
    /**
     * Set to 1 by invalidateAll and back to 0 by executeBindings; any nonzero value counts as a
     * pending rebind.
     */
    public long mDirtyFlags;

    public ActivityCameraBinding(Object bindingComponent, View root, CameraView cameraView, FrameLayout frameCapture,
            FrameLayout filterAdjustment, AppCompatImageView imgCaptureFilter, AppCompatImageView imgFlash,
            AppCompatImageView imgFrame, AppCompatImageView imgGallery, AppCompatImageView imgNone,
            AppCompatImageView imgSetting, AppCompatImageView imgSub, AppCompatImageView imgSwipe, View lineBottom,
            RecyclerView filterRecycler, RecyclerView optionRecycler, RecyclerView sizeRecycler,
            VerticalSeekBar seekBarIntensity, Slider slider, AppCompatTextView filterLabel, View viewBottom,
            View viewTop) {
        // The 0 is ViewDataBinding's count of observed local fields: this binding listens to no
        // observable data.
        super(bindingComponent, root, 0);
        this.cameraView = cameraView;
        this.frameCapture = frameCapture;
        this.filterAdjustment = filterAdjustment;
        this.imgCaptureFilter = imgCaptureFilter;
        this.imgFlash = imgFlash;
        this.imgFrame = imgFrame;
        this.imgGallery = imgGallery;
        this.imgNone = imgNone;
        this.imgSetting = imgSetting;
        this.imgSub = imgSub;
        this.imgSwipe = imgSwipe;
        this.lineBottom = lineBottom;
        this.filterRecycler = filterRecycler;
        this.optionRecycler = optionRecycler;
        this.sizeRecycler = sizeRecycler;
        this.seekBarIntensity = seekBarIntensity;
        this.slider = slider;
        this.filterLabel = filterLabel;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }

    @Override
    protected void executeBindings() {
        // With no variables to push into views, a rebind only clears the flag; hasPendingBindings
        // and invalidateAll take the same lock, so the three see the long flag in a consistent
        // order.
        synchronized (this) { mDirtyFlags = 0; }
    }

    @Override
    public boolean hasPendingBindings() {
        // True between an invalidateAll and the next executeBindings: for example, 1 right after
        // invalidateAll and 0 once the rebind has run.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        // The flag is set before requestRebind, so the scheduled executeBindings and any
        // hasPendingBindings asked meanwhile see the rebind as pending.
        synchronized (this) { mDirtyFlags = 1; }
        requestRebind();
    }
}
