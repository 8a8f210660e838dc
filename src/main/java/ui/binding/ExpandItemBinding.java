/*
 * Abstract data binding for an expandable item: it holds a frame, two image views, a title, a
 * divider, an ExpandView and the binding of an included layout, all supplied by the caller. The
 * constructor only assigns them to final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zallalio.beauty_full.common.expand.internal.ui.widgets.ExpandView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandItemBinding extends ViewDataBinding {

	// Binding of the included content layout.
	public final RecyclerListBinding contentModel;

	public final FrameLayout frameLayout;

	public final AppCompatImageView iconView;

	public final ImageView imageView;

	public final AppCompatTextView titleText;

	public final View dividerView;

	public final ExpandView expandView;

	public ExpandItemBinding(final DataBindingComponent bindingComponent, final View viewRoot, final FrameLayout frameLayout,
								final AppCompatImageView iconView, final ImageView imageView, final AppCompatTextView titleText,
								final View dividerView, final ExpandView expandView, final RecyclerListBinding contentModel) {
		// Passes 1 as the local field count, so the base class reserves one listener slot for an
		// observed field; most sibling bindings here pass 0.
		super(bindingComponent, viewRoot, 1);
		this.frameLayout = frameLayout;
		this.iconView = iconView;
		this.imageView = imageView;
		this.titleText = titleText;
		this.dividerView = dividerView;
		this.expandView = expandView;
		// The nested binding is stored as given; this class does not create it or attach it to the
		// root.
		this.contentModel = contentModel;
	}
}
