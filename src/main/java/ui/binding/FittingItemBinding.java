/*
 * Abstract data-binding base for a fitting item with a rounded photo, a title and a divider. Its
 * inflate factory builds the same three views in code without a layout file and wraps them in an
 * anonymous subclass whose binding cycle does nothing.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zallalio.beauty_full.common.fitting.widget.GlowifyRoundedCornerImageView;

public abstract class FittingItemBinding extends androidx.databinding.ViewDataBinding {
    public static final int emptyFlags;

    static {
        emptyFlags = 0;
    }

    public final GlowifyRoundedCornerImageView photo;
    public final AppCompatTextView title;
    public final View divider;

    public FittingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, GlowifyRoundedCornerImageView towerImageView, AppCompatTextView towerTextView, View lineView){
        super(bindingComponent, root, 0);
        this.photo = towerImageView;
        this.title = towerTextView;
        this.divider = lineView;
    }

    /** The item built in code: the garment picture, its title and a divider. */
    public static FittingItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.content.Context context = inflater.getContext();
        // A vertical LinearLayout gives each child added without params a match-parent width and a
        // wrap-content height.
        android.widget.LinearLayout root = new android.widget.LinearLayout(context);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        GlowifyRoundedCornerImageView photo = new GlowifyRoundedCornerImageView(context, null);
        AppCompatTextView title = new AppCompatTextView(context);
        View divider = new View(context);
        root.addView(photo);
        root.addView(title);
        root.addView(divider);
        if (attachToParent) parent.addView(root);
        // No DataBindingComponent is passed, and the anonymous subclass always reports no pending
        // bindings, so a rebind never has work to do.
        return new FittingItemBinding(null, root, photo, title, divider) {
            @Override public void invalidateAll() {}
            @Override public boolean hasPendingBindings() { return false; }
            @Override protected void executeBindings() {}
        };
    }
}
