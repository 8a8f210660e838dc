/*
 * Abstract data-binding base for an overlay holding two image views, a ConstraintLayout container,
 * a frame and four text views, all assigned in constructor order; the 0 passed up means no
 * observable local fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class OverlayBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final FrameLayout frame;
    public final AppCompatImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final TextView caption;
    public final TextView footer;

    /**
     * The root goes only to the base class, and the container field comes from a separate
     * argument.
     */
    public OverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView icon, ConstraintLayout container, FrameLayout frame, AppCompatImageView image, TextView title, TextView subtitle, TextView caption, TextView footer){
        super(bindingComponent, root, 0);

        this.icon = icon;
        this.container = container;
        this.frame = frame;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.footer = footer;
    }
}
