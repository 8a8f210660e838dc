/*
 * Concrete ItemCardBinding with a static key table and the dirty-flag protocol shared by the Impl
 * classes here. invalidateAll marks the binding dirty and requests a rebind, executeBindings
 * clears the mark without assigning any view property, and hasPendingBindings reports the mark.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ItemCardBindingImpl extends ItemCardBinding {

	/**
	 * Ten keys map to slots 1 through 10. The list matches ItemCompactBindingImpl's except for an
	 * extra entry at slot 7 here, so the three keys after it sit one slot higher (8, 9 and 10
	 * instead of 7, 8 and 9).
	 */
	public static final SparseIntArray idViewIndexes = new SparseIntArray();
	static {
		idViewIndexes.put(2131362030, 1);
		idViewIndexes.put(2131362078, 2);
		idViewIndexes.put(2131363292, 3);
		idViewIndexes.put(2131363273, 4);
		idViewIndexes.put(2131363283, 5);
		idViewIndexes.put(2131362035, 6);
		idViewIndexes.put(2131362707, 7);
		idViewIndexes.put(2131362374, 8);
		idViewIndexes.put(2131363287, 9);
		idViewIndexes.put(2131362293, 10);
	}

	/**
	 * Starts at 0, so a fresh instance reports no pending bindings until invalidateAll is called.
	 */
	public long dirtyFlags;

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		// Writes 1 rather than OR-ing bits, so the flag works as a single on/off mark;
		// requestRebind then runs after the lock has been released.
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	public ItemCardBindingImpl(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView iconView, final ConstraintLayout contentLayout,
							   final FrameLayout frameLayout, final AppCompatImageView arrowView, final TextView titleText, final TextView subtitleText,
							   final TextView captionText, final TextView badgeText) {
		// Arguments must follow the base constructor's order; the four TextViews in particular can
		// be swapped without a compile error.
		super(bindingComponent, root, iconView, contentLayout, frameLayout, arrowView, titleText, subtitleText, captionText, badgeText);
	}
}
