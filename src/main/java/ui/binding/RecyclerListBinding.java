/*
 * Abstract holder for an icon, a title, a RecyclerView, top and bottom dividers and the
 * LinearLayout around them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final LinearLayout container;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final View dividerTop;
    public final View dividerBottom;

    /**
     * The RecyclerView comes before the title among the parameters, unlike the fields; dividerTop
     * and dividerBottom are both View, so passing them swapped compiles but exchanges the two.
     */
    public RecyclerListBinding(DataBindingComponent component,  View root,  ImageView iconView, LinearLayout container, RecyclerView recyclerView, TextView titleView, View dividerTop, View dividerBottom) {
        super(component, root, 0);
        this.iconView = iconView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
