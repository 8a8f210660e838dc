/*
 * Turns an inflated view plus a lookup key into the generated binding object for one of three
 * layouts. The static table maps each known key to a case number from 1 to 3. getDataBinder looks
 * up the key and checks that the view's tag names the expected layout. It then collects the child
 * views with ViewDataBinding.mapBindings, builds the binding, clears the tags it used and marks
 * every binding dirty before the first pass. Keys not in the table yield null, and
 * collectDependencies names two further mappers of the same kind.
 */
package com.elrino.camerafilter;

import cameraui.ActivityCameraBinding;
import cameraui.DialogFragmentPermissionCameraBinding;
import cameraui.LayoutItemZoomRatioBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.camerafilter.widget.VerticalSeekBar;
import com.google.android.material.slider.Slider;
import com.otaliastudios.cameraview.CameraView;

import java.util.ArrayList;
import java.util.List;

import views.ViewBinder;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an absent key, which is why the lookups below treat any
     * value of 0 or less as unknown.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(2131558429, 1);
        layoutIds.put(2131558650, 2);
        layoutIds.put(2131558701, 3);
    }

    /**
     * Builds a new list on each call, holding the library's base-adapter mapper and then the
     * common module's mapper.
     */
    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.elrino.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // Example: a key stored with value 2 selects the dialog branch, while an unknown key reads
        // as 0 and falls through to return null.
        int layoutType = layoutIds.get(i);
        if (layoutType > 0) {
            Object obj = view.getTag();
            // Every branch compares the tag with a layout name, so a null tag is rejected here
            // rather than reported as an invalid tag.
            if (obj == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (layoutType) {
                case 1:
                    if ("layout/activity_camera_0".equals(obj)) {
                        // The constructor arguments pick fixed indexes out of these 22 slots, so
                        // their order must match the layout's own view order.
                        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 22, null, ActivityCameraBinding.sViewsWithIds);
                        ActivityCameraBinding activityCameraBinding = new ActivityCameraBinding(null, view, (CameraView) mapBindings[3], (FrameLayout) mapBindings[20], (FrameLayout) mapBindings[1], (AppCompatImageView) mapBindings[18], (AppCompatImageView) mapBindings[7], (AppCompatImageView) mapBindings[8], (AppCompatImageView) mapBindings[5], (AppCompatImageView) mapBindings[15], (AppCompatImageView) mapBindings[10], (AppCompatImageView) mapBindings[9], (AppCompatImageView) mapBindings[6], (View) mapBindings[21], (RecyclerView) mapBindings[14], (RecyclerView) mapBindings[17], (RecyclerView) mapBindings[11], (VerticalSeekBar) mapBindings[12], (Slider) mapBindings[19], (AppCompatTextView) mapBindings[16], (View) mapBindings[13], (View) mapBindings[4]);
                        // With all dirty bits set, every binding expression counts as pending
                        // until the first execution.
                        activityCameraBinding.mDirtyFlags = -1;
                        // Tags that served only to find these views during mapping are cleared
                        // once the views are held by the binding.
                        activityCameraBinding.filterAdjustment.setTag(null);
                        ((ConstraintLayout) mapBindings[0]).setTag(null);
                        // Slot 2 is optional, but when present both child ids must be found inside
                        // it, or a NullPointerException names the missing resource.
                        if (mapBindings[2] != null) {
                            View includedView = (View) mapBindings[2];
                            if (((FrameLayout) ViewBinder.findChildViewById(R.id.fl_filter_adjust, includedView)) == null) {
                                throw new NullPointerException("Missing required view with ID: " + includedView.getResources().getResourceName(2131361950));
                            } else if (((FrameLayout) ViewBinder.findChildViewById(R.id.layoutFrame, includedView)) != null) {
                                // The included layout's root must be a RelativeLayout
                                RelativeLayout layout = (RelativeLayout) includedView;
                            } else {
                                throw new NullPointerException("Missing required view with ID: " + includedView.getResources().getResourceName(2131362297));
                            }
                        }
                        // Stores the binding on the root view so it can later be read back from
                        // that view.
                        activityCameraBinding.setRootTag(view);
                        activityCameraBinding.invalidateAll();
                        return activityCameraBinding;
                    }
                    // The view is tagged, but for some other layout; the received tag is included
                    // in the message.
                    throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + obj);
                case 2:
                    if ("layout/dialog_fragment_permission_camera_0".equals(obj)) {
                        Object[] dialogBindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, DialogFragmentPermissionCameraBinding.sViewsWithIds);
                        DialogFragmentPermissionCameraBinding dialogFragmentPermissionCameraBinding = new DialogFragmentPermissionCameraBinding(null, view, (ConstraintLayout) dialogBindings[0], (AppCompatImageView) dialogBindings[1], (AppCompatTextView) dialogBindings[5], (AppCompatTextView) dialogBindings[4], (AppCompatTextView) dialogBindings[3], (AppCompatTextView) dialogBindings[2]);
                        dialogFragmentPermissionCameraBinding.mDirtyFlags = -1;
                        dialogFragmentPermissionCameraBinding.layoutRoot.setTag(null);
                        // Unlike the other two branches, the binding is stored under an explicit
                        // tag key instead of through setRootTag.
                        view.setTag(2131362150, dialogFragmentPermissionCameraBinding);
                        dialogFragmentPermissionCameraBinding.invalidateAll();
                        return dialogFragmentPermissionCameraBinding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_permission_camera is invalid. Received: " + obj);
                case 3:
                    if ("layout/layout_item_zoom_ratio_0".equals(obj)) {
                        // Only two slots here: the root at index 0 and the single text view at
                        // index 1.
                        Object[] zoomBindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, LayoutItemZoomRatioBinding.sViewsWithIds);
                        LayoutItemZoomRatioBinding layoutItemZoomRatioBinding = new LayoutItemZoomRatioBinding(null, view, (AppCompatTextView) zoomBindings[1]);
                        layoutItemZoomRatioBinding.mDirtyFlags = -1;
                        ((ConstraintLayout) zoomBindings[0]).setTag(null);
                        layoutItemZoomRatioBinding.setRootTag(view);
                        layoutItemZoomRatioBinding.invalidateAll();
                        return layoutItemZoomRatioBinding;
                    }
                    throw new IllegalArgumentException("The tag for layout_item_zoom_ratio is invalid. Received: " + obj);
                default:
                    // Cannot be reached with the table as filled above, since every stored value
                    // is 1, 2 or 3.
                    return null;
            }
        }
        return null;
    }

    /**
     * The multi-root form builds nothing; it only rejects an untagged first view for a known key,
     * and an empty array returns null before view[0] is read.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int i) {
        if (view.length == 0) {
            return null;
        }
        if (layoutIds.get(i) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
