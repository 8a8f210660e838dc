/*
 * Abstract data-binding base for a list section holding a container, a badge image, a RecyclerView
 * and a divider. The root goes to the base with 0 observable local fields and is kept apart from
 * the container field.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListSectionBinding extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView badge;
    public final RecyclerView list;
    public final View divider;

    public ListSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, View lineView){
        super(bindingComponent, root, 0);
        this.container = constraintLayout;
        this.badge = imageView;
        this.list = recyclerView;
        this.divider = lineView;
    }
}
