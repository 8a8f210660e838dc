/*
 * Abstract holder for an icon, a title and the LinearLayout that contains them, with no binding
 * logic of its own.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final LinearLayout container;
    public final TextView titleView;
    public static final int NO_ID = 0;

    public ImageRowBinding(DataBindingComponent component,  View root,  ImageView iconView, LinearLayout container,TextView titleView) {
        // Zero local fields: no observable data is tracked, only the three views.
        super(component, root, 0);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
    }
}
