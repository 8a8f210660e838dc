package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import O2.b_2;
import O2.e;

/**
 * Holds the button, icon, label and divider views; all are final and set in the constructor.
 */
public abstract class ActionButtonBinding extends e {

	public final AppCompatButton actionButton;

	public final ImageView iconView;

	public final TextView labelText;

	public final View dividerView;

	public ActionButtonBinding(final b_2 bindingComponent, final View viewRoot, final AppCompatButton actionButton,
					final ImageView iconView, final TextView labelText, final View dividerView) {
		super(viewRoot, 0, bindingComponent);
		this.actionButton = actionButton;
		this.iconView = iconView;
		this.labelText = labelText;
		this.dividerView = dividerView;
	}
}
