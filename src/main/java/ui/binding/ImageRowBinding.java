package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.BindingComponent;
import binding.Binding;

public abstract class ImageRowBinding extends Binding {
    public final ImageView iconView;
    public final LinearLayout container;
    public final TextView titleView;
    public static final int NO_ID = 0;

    /**
     * Views arrive as icon, container, title. Each is stored once and cannot be replaced later.
     */
    public ImageRowBinding(BindingComponent component,  View root,  ImageView iconView, LinearLayout container,TextView titleView) {
        super(root, 0, component);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
    }
}
