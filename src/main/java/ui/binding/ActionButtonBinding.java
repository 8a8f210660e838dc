/*
 * Abstract data binding for a layout with a button, an icon, a label and a divider; the
 * constructor keeps the four views it is given in final fields so callers can reach them directly.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {

	public final AppCompatButton actionButton;

	public final ImageView iconView;

	public final TextView labelText;

	public final View dividerView;

	public ActionButtonBinding(final DataBindingComponent bindingComponent, final View viewRoot, final AppCompatButton actionButton,
					final ImageView iconView, final TextView labelText, final View dividerView) {
		// A local field count of zero tells ViewDataBinding that this layout observes no
		// variables.
		super(bindingComponent, viewRoot, 0);
		this.actionButton = actionButton;
		this.iconView = iconView;
		this.labelText = labelText;
		this.dividerView = dividerView;
	}
}
