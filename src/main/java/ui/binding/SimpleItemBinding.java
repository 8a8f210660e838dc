/*
 * Abstract binding with no view fields, forwarding tag, root and sourceIndex to ViewDataBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {

	public SimpleItemBinding(final View root, final int sourceIndex, final Object tag) {
		super(tag, root, sourceIndex);
	}
}
