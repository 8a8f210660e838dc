/*
 * Abstract data-binding base holding a left and a right image view; the 0 passed up tells the base
 * class to track no observable local fields.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

public abstract class DualImageBinding extends androidx.databinding.ViewDataBinding {
    public static final int emptyFlags;

    static {
        emptyFlags = 0;
    }
    public final ImageView leftImage;
    public final ImageView rightImage;

    public DualImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imageViewLeft, ImageView imageViewRight){
        super(bindingComponent, root, 0);
        this.leftImage = imageViewLeft;
        this.rightImage = imageViewRight;
    }
}
