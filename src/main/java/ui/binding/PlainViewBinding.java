package ui.binding;

import android.view.View;

import O2.e;

/**
 * The Bindings class linking the view and remaining resources into a composite object for view referencing and
 * manipulation.
 */
public final class PlainViewBinding extends e {

	public long dirtyFlags;

	@Override
	public final void B() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean E() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	/**
	 * J() is called after the synchronized block ends, so it runs without this object's lock held.
	 */
	@Override
	public final void G() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		J();
	}

	public PlainViewBinding(final View root, final int sourceIndex, final Object tag) {
		super(root, sourceIndex, tag);
	}
}
