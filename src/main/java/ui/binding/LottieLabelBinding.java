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
public abstract class LottieLabelBinding extends e {

	public static final int sourceIndex = 0;

	public final LottieAnimationView lottieView;

	public final TextView textView;

	public LottieLabelBinding(final b_2 bindingComponent, final View root, final LottieAnimationView lottieView, final TextView textView) {
		super(root, sourceIndex, bindingComponent);
		this.lottieView = lottieView;
		this.textView = textView;
	}
}
