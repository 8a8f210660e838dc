/*
 * Concrete SimpleItemBinding that adds a three-entry key table and a lock-guarded dirty flag:
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class SimpleItemBindingImpl extends SimpleItemBinding {

	/**
	 * Three keys map to slots 1 to 3; the key at slot 1 is also at slot 1 in
	 * ActionButtonBindingImpl's table.
	 */
	public static final SparseIntArray idViewIndexes = new SparseIntArray();
	static {
		idViewIndexes.put(2131362387, 1);
		idViewIndexes.put(2131362703, 2);
		idViewIndexes.put(2131362029, 3);
	}

	/**
	 * Starts at 0, so nothing is pending until invalidateAll runs.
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

	public SimpleItemBindingImpl(final View root, final int sourceIndex, final Object tag) {
		super(root, sourceIndex, tag);
	}
}
