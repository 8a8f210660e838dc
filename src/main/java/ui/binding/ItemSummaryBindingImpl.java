/*
 * Concrete ItemSummaryBinding with a seven-entry key table and a lock-guarded dirty flag.
 * invalidateAll sets the flag and asks for a rebind, executeBindings resets it without binding any
 * view, and hasPendingBindings reports whether it is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ItemSummaryBindingImpl extends ItemSummaryBinding {

	/**
	 * Seven keys map to slots 1 to 7. The key at slot 1 also opens ItemCardBindingImpl's table,
	 * and the key at slot 5 is at slot 6 there.
	 */
	public static final SparseIntArray idViewIndexes = new SparseIntArray();
	static {
		idViewIndexes.put(2131362030, 1);
		idViewIndexes.put(2131363362, 2);
		idViewIndexes.put(2131363312, 3);
		idViewIndexes.put(2131363333, 4);
		idViewIndexes.put(2131362035, 5);
		idViewIndexes.put(2131362373, 6);
		idViewIndexes.put(2131363339, 7);
	}

	public ItemSummaryBindingImpl(final DataBindingComponent bindingComponent, final View viewRoot, final AppCompatImageView iconView,
								  final ConstraintLayout contentLayout, final ConstraintLayout footerLayout, final AppCompatImageView arrowView, final TextView titleText,
								  final TextView subtitleText, final TextView captionText, final TextView badgeText) {
		// Views are forwarded in the base order; contentLayout and footerLayout share a type, so
		// swapping them would compile.
		super(bindingComponent, viewRoot, iconView, contentLayout, footerLayout, arrowView, titleText, subtitleText, captionText, badgeText);
	}

	/**
	 * Starts at 0, so no bind is pending until invalidateAll runs.
	 */
	public long dirtyFlags;

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	/**
	 * Read under the same lock that invalidateAll and executeBindings use for their writes.
	 */
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}
}
