package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zallalio.beauty_full.common.clothes.widget.GlowifyRoundedCornerImageView;

/**
 * Same shape as FittingItemBinding, but the image view class comes from the clothes package
 * instead of the fitting package.
 */
public abstract class GlowCardBinding extends O2.e {

    public static final int emptyFlags;

    static {
        emptyFlags = 0;
    }

    public final GlowifyRoundedCornerImageView photo;
    public final AppCompatTextView title;
    public final View divider;

    public GlowCardBinding(O2.b_2 bindingComponent, View root, GlowifyRoundedCornerImageView towerImageView, AppCompatTextView towerTextView, View lineView){
        super(root, 0, bindingComponent);
        this.photo = towerImageView;
        this.title = towerTextView;
        this.divider = lineView;
    }
}
