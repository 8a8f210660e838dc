package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zallalio.beauty_full.common.fitting.widget.GlowifyRoundedCornerImageView;

/**
 * Base for fitting item bindings. Photo, title and divider are final and are set once from the
 * constructor parameters, in that order.
 */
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
}
