/*
 * Abstract data binding for a summary row with the same shape as ItemCompactBinding, except that
 * the third view is a second ConstraintLayout, footerLayout, instead of a FrameLayout. All eight
 * views are stored as given.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryBinding extends ViewDataBinding {

	public final AppCompatImageView iconView;

	public final ConstraintLayout contentLayout;

	public final ConstraintLayout footerLayout;

	public final AppCompatImageView arrowView;

	public final TextView titleText;

	public final TextView subtitleText;

	public final TextView captionText;

	public final TextView badgeText;

	public ItemSummaryBinding(final DataBindingComponent bindingComponent, final View viewRoot, final AppCompatImageView iconView,
								 final ConstraintLayout contentLayout, final ConstraintLayout footerLayout, final AppCompatImageView arrowView, final TextView titleText,
								 final TextView subtitleText, final TextView captionText, final TextView badgeText) {
		// No observable local fields; the pending-bind flag lives in ItemSummaryBindingImpl.
		super(bindingComponent, viewRoot, 0);
		this.iconView = iconView;
		this.contentLayout = contentLayout;
		this.footerLayout = footerLayout;
		this.arrowView = arrowView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.captionText = captionText;
		this.badgeText = badgeText;
	}
}
