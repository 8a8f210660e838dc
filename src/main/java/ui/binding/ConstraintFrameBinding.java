/*
 * Abstract data binding holder for a ConstraintLayout, a FrameLayout and three plain views; a
 * subclass such as ExpandedFrameBinding supplies the binding methods.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintFrameBinding extends ViewDataBinding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final FrameLayout frameLayout;
    public final ConstraintLayout constraintLayout;

    public ConstraintFrameBinding(DataBindingComponent component, View root, ConstraintLayout constraintLayout, FrameLayout frameLayout, View firstView, View secondView, View thirdView) {
        // A local field count of 0 means the library tracks no observable fields for this binding;
        // the view fields are set once here and are final.
        super(component, root, 0);
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
}
