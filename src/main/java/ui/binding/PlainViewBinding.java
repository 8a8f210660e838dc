package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The Bindings class linking the view and remaining resources into a composite object for view referencing and
 * manipulation.
 */
public final class PlainViewBinding extends ViewDataBinding {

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

	/**
	 * J() is called after the synchronized block ends, so it runs without this object's lock held.
	 */
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	public PlainViewBinding(final View root, final int sourceIndex, final Object tag) {
		super(tag, root, sourceIndex);
	}
}
