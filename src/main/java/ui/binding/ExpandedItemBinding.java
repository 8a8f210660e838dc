/*
 * Abstract data binding for an expanded item row with thirteen views: five AppCompatImageViews,
 * one ImageView, two FrameLayouts, one TextView and four plain View fields. The constructor only
 * stores what it is given and registers no observable fields with ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandedItemBinding extends ViewDataBinding {

	public final AppCompatImageView iconView;

	public final AppCompatImageView arrowView;

	public final View dividerView;

	public final FrameLayout frameLayout;

	public final FrameLayout contentFrame;

	public final AppCompatImageView badgeView;

	public final ImageView thumbnailView;

	public final AppCompatImageView chevronView;

	public final AppCompatImageView checkView;

	public final View topDivider;

	public final TextView titleText;

	public final View bottomDivider;

	public final View spacerView;

	public ExpandedItemBinding(final DataBindingComponent bindingComponent, final View viewRoot, final AppCompatImageView iconView,
								  final AppCompatImageView arrowView, final View dividerView, final FrameLayout frameLayout,
								  final FrameLayout contentFrame, final AppCompatImageView badgeView, final ImageView thumbnailView,
								  final AppCompatImageView chevronView, final AppCompatImageView checkView,
								  final View topDivider, final TextView titleText, final View bottomDivider, final View spacerView) {
		// No observable local fields are registered; pending-bind state is kept in
		// ExpandedItemBindingImpl's own dirtyFlags instead.
		super(bindingComponent, viewRoot, 0);
		this.iconView = iconView;
		this.arrowView = arrowView;
		this.dividerView = dividerView;
		this.frameLayout = frameLayout;
		this.contentFrame = contentFrame;
		this.badgeView = badgeView;
		this.thumbnailView = thumbnailView;
		this.chevronView = chevronView;
		this.checkView = checkView;
		this.topDivider = topDivider;
		this.titleText = titleText;
		this.bottomDivider = bottomDivider;
		this.spacerView = spacerView;
	}
}
