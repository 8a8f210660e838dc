/*
 * Concrete ExpandedItemBinding that adds a static key-to-slot table and a single dirty flag
 * guarded by the instance lock. invalidateAll sets the flag to 1 and asks the base class for a
 * rebind, executeBindings resets it to 0 without touching any view, and hasPendingBindings is true
 * only while it is nonzero.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;

public final class ExpandedItemBindingImpl extends ExpandedItemBinding {

	/**
	 * Fourteen entries map to slots 3 through 16, and slots 0 to 2 have no entry here. The key at
	 * slot 10 is the same value that ActionButtonBindingImpl puts at slot 2.
	 */
	public static final SparseIntArray idViewIndexes = new SparseIntArray();
	static {
		idViewIndexes.put(2131362133, 3);
		idViewIndexes.put(2131362380, 4);
		idViewIndexes.put(2131362375, 5);
		idViewIndexes.put(2131362125, 6);
		idViewIndexes.put(2131362126, 7);
		idViewIndexes.put(2131362416, 8);
		idViewIndexes.put(2131362381, 9);
		idViewIndexes.put(2131363415, 10);
		idViewIndexes.put(2131363406, 11);
		idViewIndexes.put(2131362371, 12);
		idViewIndexes.put(2131363319, 13);
		idViewIndexes.put(2131363281, 14);
		idViewIndexes.put(2131362134, 15);
		idViewIndexes.put(2131362691, 16);
	}

	public ExpandedItemBindingImpl(final DataBindingComponent bindingComponent, final View viewRoot, final AppCompatImageView iconView,
								   final AppCompatImageView arrowView, final View dividerView, final FrameLayout frameLayout,
								   final FrameLayout contentFrame, final AppCompatImageView badgeView, final ImageView thumbnailView,
								   final AppCompatImageView chevronView, final AppCompatImageView checkView, final View topDivider,
								   final TextView titleText, final View bottomDivider, final View spacerView) {
		// Forwards all thirteen views in the base constructor's order. Swapping two arguments of
		// the same type, such as two of the AppCompatImageViews, would still compile but would
		// store the wrong views in those fields.
		super(bindingComponent, viewRoot, iconView, arrowView, dividerView, frameLayout, contentFrame, badgeView,
				thumbnailView, chevronView, checkView, topDivider, titleText, bottomDivider, spacerView);
	}

	/**
	 * Every access in this class happens inside synchronized(this), so invalidateAll on one thread
	 * and executeBindings on another see a consistent value.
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
		synchronized (this) {
			dirtyFlags = 1L;
		}
		// requestRebind lets the base class schedule a pending bind, which ends in executeBindings
		// clearing the flag again.
		requestRebind();
	}
}
