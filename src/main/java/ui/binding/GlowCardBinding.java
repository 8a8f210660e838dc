/*
 * Abstract data-binding base for a style card with a rounded photo, a title and a divider. Unlike
 * the items built in code, its inflate goes through the data-binding library, so the binding comes
 * from the layout resource.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zallalio.beauty_full.common.clothes.widget.GlowifyRoundedCornerImageView;

public abstract class GlowCardBinding extends androidx.databinding.ViewDataBinding {

    public static final int emptyFlags;

    static {
        emptyFlags = 0;
    }

    public final GlowifyRoundedCornerImageView photo;
    public final AppCompatTextView title;
    public final View divider;

    public GlowCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, GlowifyRoundedCornerImageView towerImageView, AppCompatTextView towerTextView, View lineView){
        super(bindingComponent, root, 0);
        this.photo = towerImageView;
        this.title = towerTextView;
        this.divider = lineView;
    }

    /** A style row, inflated from its layout and bound by the module's mapper (as GlowCardItemBinding). */
    public static GlowCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The return type fixes the generic parameter, so whatever binding the library creates for
        // this layout is returned as a GlowCardBinding.
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.zallalio.beauty_full.R.layout.vsl_beautiful_layout_item_styles_clothes, parent, attachToParent);
    }
}
