/*
 * Abstract data binding for a card row: an icon and an arrow image, a ConstraintLayout, a
 * FrameLayout and four text views, all passed in and kept in final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {

	/**
	 * This value, 0, is also passed to ViewDataBinding as the local field count, so changing it
	 * changes how many observed fields the base class reserves.
	 */
	public static final int sourceIndex = 0;

	public final AppCompatImageView iconView;

	public final ConstraintLayout contentLayout;

	public final FrameLayout frameLayout;

	public final AppCompatImageView arrowView;

	public final TextView titleText;

	public final TextView subtitleText;

	public final TextView captionText;

	public final TextView badgeText;

	public ItemCardBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView iconView,
							  final ConstraintLayout contentLayout, final FrameLayout frameLayout, final AppCompatImageView arrowView, final TextView titleText,
							  final TextView subtitleText, final TextView captionText, final TextView badgeText) {
		// With sourceIndex at 0, no observable variables are tracked here; pending state lives in
		// ItemCardBindingImpl's dirtyFlags.
		super(bindingComponent, root, sourceIndex);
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
