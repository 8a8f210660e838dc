/*
 * Abstract data binding for a compact row with the same eight view fields, types and constructor
 * order as ItemCardBinding, but it passes a literal 0 instead of a named constant as its local
 * field count.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCompactBinding extends ViewDataBinding {

	public final AppCompatImageView iconView;

	public final ConstraintLayout contentLayout;

	public final FrameLayout frameLayout;

	public final AppCompatImageView arrowView;

	public final TextView titleText;

	public final TextView subtitleText;

	public final TextView captionText;

	public final TextView badgeText;

	public ItemCompactBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView iconView,
								 final ConstraintLayout contentLayout, final FrameLayout frameLayout, final AppCompatImageView arrowView, final TextView titleText,
								 final TextView subtitleText, final TextView captionText, final TextView badgeText) {
		// Zero means no observable variables are tracked; pending state is kept in
		// ItemCompactBindingImpl's dirtyFlags.
		super(bindingComponent, root, 0);
		this.iconView = iconView;
		this.contentLayout = contentLayout;
		this.frameLayout = frameLayout;
		this.arrowView = arrowView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.captionText = captionText;
		this.badgeText = badgeText;
	}
}
