package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base binding with one icon and one label, both final and set from the constructor.
 */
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
}
