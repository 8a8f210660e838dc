package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import O2.b_2;
import O2.e;

/**
 * Same view types as ItemCardBinding, but the base receives a literal 0 instead of a sourceIndex
 * constant.
 */
public abstract class ItemCompactBinding extends e {

	public final AppCompatImageView iconView;

	public final ConstraintLayout contentLayout;

	public final FrameLayout frameLayout;

	public final AppCompatImageView arrowView;

	public final TextView titleText;

	public final TextView subtitleText;

	public final TextView captionText;

	public final TextView badgeText;

	public ItemCompactBinding(final b_2 bindingComponent, final View root, final AppCompatImageView iconView,
								 final ConstraintLayout contentLayout, final FrameLayout frameLayout, final AppCompatImageView arrowView, final TextView titleText,
								 final TextView subtitleText, final TextView captionText, final TextView badgeText) {
		super(root, 0, bindingComponent);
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
