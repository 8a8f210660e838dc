/*
 * Checks that an inflated view tree holds two required child views, looked up by ID in a fixed
 * order, and throws a NullPointerException naming the first one it cannot find. The class leaves
 * the ViewBinding methods to its subclasses.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A view binder helper.
 */
public abstract class ViewBinderUtil implements androidx.viewbinding.ViewBinding {

	/**
	 * Check for essential views to be bound.
	 *
	 * @param root The holder view root.
	 */
	public static void checkRequiredViews(final View root) {
		// missingId is updated before each lookup, so when a lookup returns null it names that
		// view. For example, if the first view is found but the second is not, missingId already
		// holds the second ID.
		int missingId = 2131361950;
		// findChildViewById returns null when no child has this ID; a child of another type makes
		// the FrameLayout cast throw ClassCastException instead.
		final FrameLayout greeting = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131361950);
		if (greeting != null) {
			missingId = 2131362297;
			final FrameLayout illustration = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362297);
			if (illustration != null) {
				// The cast also requires root itself to be a RelativeLayout; any other root type
				// throws ClassCastException even when both children exist.
				final RelativeLayout mainBlock = (RelativeLayout) root;
				return;
			}
		}
		// getResourceName turns the ID into its package:type/entry name for the message, and
		// throws Resources.NotFoundException if the ID is not known to these resources.
		final String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
