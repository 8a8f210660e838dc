/*
 * Abstract holder for one ImageView and one TextView, leaving the binding methods to subclasses.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding{
    public final ImageView imageView;
    public final TextView textView;
    public static final int NO_ID = 0;

    public ImageTextBaseBinding(DataBindingComponent component, View root, ImageView imageView, TextView textView) {
        // Zero local fields, so the library observes no data for these views.
        super(component, root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }
}
