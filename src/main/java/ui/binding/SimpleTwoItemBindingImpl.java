/*
 * Second concrete SimpleItemBinding that behaves like SimpleItemBindingImpl in every method; only
 * its key table differs.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class SimpleTwoItemBindingImpl extends SimpleItemBinding {

	/**
	 * Two keys map to slots 1 and 2, and neither appears in SimpleItemBindingImpl's table.
	 */
	public static final SparseIntArray idViewIndexes = new SparseIntArray();
	static {
		idViewIndexes.put(2131362711, 1);
		idViewIndexes.put(2131363282, 2);
	}

	/**
	 * Guarded by the instance lock; 0 means clean, and a new instance starts at 0.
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
		requestRebind();
	}

	public SimpleTwoItemBindingImpl(final View root, final int sourceIndex, final Object tag) {
		super(root, sourceIndex, tag);
	}
}
