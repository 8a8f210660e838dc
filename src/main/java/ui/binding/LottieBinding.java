/*
 * Abstract holder for a Lottie animation view and a text label, leaving the binding methods to
 * subclasses.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LottieBinding  extends ViewDataBinding {
    public final LottieAnimationView lottieView;
    public final TextView labelView;

    public static final int NO_ID = 0;

    public LottieBinding(DataBindingComponent component, View root, LottieAnimationView lottieView, TextView labelView) {
        // Zero local fields, so only the two views are held.
        super(component, root, 0);
        this.lottieView = lottieView;
        this.labelView = labelView;
    }
}
