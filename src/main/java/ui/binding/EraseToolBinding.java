/*
 * Abstract data-binding base for an erase tool panel that stores thirteen views, among them a
 * button, a constraint Group, a list, a custom erase view and a nested ActionButtonBinding for an
 * included layout. It passes 1 to the base constructor where the sibling bases pass 0, so one
 * local field is reserved for the base class to track.
 */
package ui.binding;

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

public abstract class EraseToolBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatButton apply;
    public final FrameLayout frame;
    public final Group group;
    public final ImageView icon;
    public final AppCompatImageView close;
    /**
     * This is a binding, not a view, and the subclass forwards its invalidate, pending and execute
     * calls to it.
     */
    public final ActionButtonBinding includedLayout;
    public final LinearLayout actions;
    public final RecyclerView list;
    public final TextView label;
    public final View divider;
    public final GlowifyEraseView eraseView;
    public final View spacer;
    public final View bottomDivider;

    /**
     * Arguments fill fields in parameter order, so loadFailedLayout becomes actions and
     * topShadowView becomes spacer.
     */
    public EraseToolBinding(androidx.databinding.DataBindingComponent bindingComponent, View contentToolLayout, AppCompatButton buttonAutoRemove, FrameLayout flipListLayout, Group flipListGroup, ImageView dataButtonImageView, AppCompatImageView destroyButtonImageView, ActionButtonBinding includeZoomActionsLayout, LinearLayout loadFailedLayout, RecyclerView panoramaListView, TextView textViewBrush, View middleDividerView, GlowifyEraseView segmentImageView, View topShadowView, View bottomDividerView){
        super(bindingComponent, contentToolLayout, 1);
        this.apply = buttonAutoRemove;
        this.frame = flipListLayout;
        this.group = flipListGroup;
        this.icon = dataButtonImageView;
        this.close = destroyButtonImageView;
        this.includedLayout = includeZoomActionsLayout;
        this.actions = loadFailedLayout;
        this.list = panoramaListView;
        this.label = textViewBrush;
        this.divider = middleDividerView;
        this.eraseView = segmentImageView;
        this.spacer = topShadowView;
        this.bottomDivider = bottomDividerView;
    }
}
