package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import binding.BindingComponent;
import binding.Binding;

/**
 * Base for an animation with a label. LottieBindingImpl passes a null component through here.
 */
public abstract class LottieBinding  extends Binding {
    public final LottieAnimationView lottieView;
    public final TextView labelView;

    public static final int NO_ID = 0;

    public LottieBinding(BindingComponent component, View root, LottieAnimationView lottieView, TextView labelView) {
        super(root, 0, component);
        this.lottieView = lottieView;
        this.labelView = labelView;
    }
}
