/*
 * Concrete ActionButtonBinding whose only binding state is dirtyFlags, guarded by the instance
 * lock. invalidateAll sets it and requests a rebind, executeBindings clears it without writing to
 * any view, and hasPendingBindings reports whether it is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;

public final class ActionButtonBindingImpl extends ActionButtonBinding {

	/**
	 * Static table, shared by all instances and filled once when the class loads, that pairs four
	 * int keys with slots 1 to 4.
	 */
	public static final SparseIntArray idViewIndexes = new SparseIntArray();
	static {
		idViewIndexes.put(2131362387, 1);
		idViewIndexes.put(2131363415, 2);
		idViewIndexes.put(2131363275, 3);
		idViewIndexes.put(2131362038, 4);
	}

	/**
	 * 0 means nothing is pending; it starts at 0.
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

	public ActionButtonBindingImpl(final DataBindingComponent bindingComponent, final View viewRoot, final AppCompatButton actionButton,
					final ImageView iconView, final TextView labelText, final View dividerView) {
		// Only forwards the caller's views: the root is not tagged and invalidateAll is not
		// called, so hasPendingBindings stays false until someone calls invalidateAll.
		super(bindingComponent, viewRoot, actionButton, iconView, labelText, dividerView);
	}
}
