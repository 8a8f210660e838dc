/*
 * Abstract data-binding base for an icon with a label. Its inflate factory builds a vertical
 * icon-over-label item in code and returns it wrapped in an anonymous subclass whose binding
 * methods do nothing.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class IconLabelBinding extends androidx.databinding.ViewDataBinding {

    public static final int emptyFlags;

    static {
        emptyFlags = 0;
    }

    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    public IconLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView imageView, AppCompatTextView title){
        super(bindingComponent, root, 0);
        this.icon = imageView;
        this.label = title;
    }

    /** The item built in code: an icon over its label. */
    public static IconLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.content.Context context = inflater.getContext();
        android.widget.LinearLayout root = new android.widget.LinearLayout(context);
        // Vertical orientation stacks the icon above the label, and children added without params
        // take the full width and wrap their height.
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        AppCompatImageView icon = new AppCompatImageView(context);
        AppCompatTextView label = new AppCompatTextView(context);
        root.addView(icon);
        root.addView(label);
        if (attachToParent) parent.addView(root);
        // No DataBindingComponent is passed, and the anonymous subclass never reports pending
        // bindings, so rebind passes find nothing to do.
        return new IconLabelBinding(null, root, icon, label) {
            @Override public void invalidateAll() {}
            @Override public boolean hasPendingBindings() { return false; }
            @Override protected void executeBindings() {}
        };
    }
}
