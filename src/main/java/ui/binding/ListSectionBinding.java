package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base section binding. Container, badge, list and divider are final and set in constructor
 * parameter order.
 */
public abstract class ListSectionBinding extends O2.e {
    public final ConstraintLayout container;
    public final ImageView badge;
    public final RecyclerView list;
    public final View divider;

    public ListSectionBinding(O2.b_2 bindingComponent, View root, ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, View lineView){
        super(root, 0, bindingComponent);
        this.container = constraintLayout;
        this.badge = imageView;
        this.list = recyclerView;
        this.divider = lineView;
    }
}
