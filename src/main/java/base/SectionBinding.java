package base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the data bindings whose layout root is a plain container (PreviewPanelBinding): it
 * holds that root as rootLayout, which the mapper clears the tag of.
 */
public abstract class SectionBinding extends androidx.databinding.ViewDataBinding {
    public final ViewGroup rootLayout;

    public SectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ViewGroup rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
