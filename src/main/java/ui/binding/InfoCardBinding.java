/*
 * Abstract holder for an image, a ConstraintLayout, an icon, four text views and a divider view,
 * with no binding logic of its own.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final View divider;

    /**
     * Fields are assigned in parameter order; textOne to textFour are all TextView, so mixing up
     * their order compiles but binds each name to the wrong view.
     */
    public InfoCardBinding(DataBindingComponent component,  View root,  AppCompatImageView imageView, ConstraintLayout container, ImageView icon, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, View divider) {
        // Zero local fields, so no observable data is tracked.
        super(component, root, 0);
        this.imageView = imageView;
        this.container = container;
        this.icon = icon;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.divider = divider;
    }
}
