/*
 * Abstract holder for two image views, four text views, a ConstraintLayout and a FrameLayout, with
 * no binding logic of its own.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView detailView;
    public final FrameLayout frameLayout;

    /**
     * Parameters put imageView before the layouts and iconView after them, unlike the field order;
     * since both are AppCompatImageView, passing them in the wrong places compiles but swaps the
     * two.
     */
    public ImageTextBinding(DataBindingComponent component, View root, AppCompatImageView imageView, ConstraintLayout rootLayout, FrameLayout frameLayout, AppCompatImageView iconView, TextView titleView, TextView subtitleView, TextView priceView, TextView detailView) {
        // Zero local fields: only views are held.
        super(component, root, 0);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.detailView = detailView;
    }
}
