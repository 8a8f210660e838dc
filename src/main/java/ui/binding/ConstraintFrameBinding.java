package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingComponent;
import binding.Binding;

/**
 * Views are final and assigned once in the constructor, so the view set cannot change afterwards.
 */
public abstract class ConstraintFrameBinding extends Binding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final FrameLayout frameLayout;
    public final ConstraintLayout constraintLayout;

    /**
     * The parameter order differs from the field order. Subclasses must pass views in this
     * parameter order.
     */
    public ConstraintFrameBinding(BindingComponent component, View root, ConstraintLayout constraintLayout, FrameLayout frameLayout, View firstView, View secondView, View thirdView) {
        super(root, 0, component);
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
}
