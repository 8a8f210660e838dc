package ui.binding;

import android.view.View;
import android.widget.ImageView;

/**
 * Base binding holding a left and a right image view, both final and set once.
 */
public abstract class DualImageBinding extends O2.e {
    public static final int emptyFlags;

    static {
        emptyFlags = 0;
    }
    public final ImageView leftImage;
    public final ImageView rightImage;

    public DualImageBinding(O2.b_2 bindingComponent, View root, ImageView imageViewLeft, ImageView imageViewRight){
        super(root, 0, bindingComponent);
        this.leftImage = imageViewLeft;
        this.rightImage = imageViewRight;
    }
}
