package ui.binding;

import android.view.View;

import O2.e;

/**
 * Declares no view fields; subclasses pass every argument straight to the base.
 */
public abstract class SimpleItemBinding extends e {

	public SimpleItemBinding(final View root, final int sourceIndex, final Object tag) {
		super(root, sourceIndex, tag);
	}
}
