package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import O2.b_2;
import O2.e;

/**
 * Both views are final and set once; the base receives the root, sourceIndex 0 and the binding
 * component.
 */
public abstract class LottieOverlayBinding extends e {

	public static final int sourceIndex = 0;

	public final LottieAnimationView animationView;

	public final TextView textView;

	public LottieOverlayBinding(final b_2 bindingComponent, final View root, final LottieAnimationView animationView, final TextView textView) {
		super(root, sourceIndex, bindingComponent);
		this.animationView = animationView;
		this.textView = textView;
	}
}
