/*
 * Abstract data binding for a layout with a LottieAnimationView and a TextView, both stored as
 * final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LottieLabelBinding extends ViewDataBinding {

	public static final int sourceIndex = 0;

	public final LottieAnimationView lottieView;

	public final TextView textView;

	public LottieLabelBinding(final DataBindingComponent bindingComponent, final View root, final LottieAnimationView lottieView, final TextView textView) {
		// sourceIndex, 0, goes to ViewDataBinding as the local field count, so no observed
		// variables are tracked.
		super(bindingComponent, root, sourceIndex);
		this.lottieView = lottieView;
		this.textView = textView;
	}
}
