package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.BindingComponent;
import binding.Binding;

/**
 * Base with one image and one text view, both fixed at construction.
 */
public abstract class ImageTextBaseBinding extends Binding{
    public final ImageView imageView;
    public final TextView textView;
    public static final int NO_ID = 0;

    public ImageTextBaseBinding(BindingComponent component, View root, ImageView imageView, TextView textView) {
        super(root, 0, component);
        this.imageView = imageView;
        this.textView = textView;
    }
}
