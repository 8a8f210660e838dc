/*
 * Abstract data-binding base for a titled panel holding a ConstraintLayout, a Group, an end button
 * image, a title text and three divider views; the 0 passed up means the base tracks no observable
 * local fields.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class GroupPanelBinding extends androidx.databinding.ViewDataBinding {

    public static final int emptyFlags;

    static {
        emptyFlags = 0;
    }

    /**
     * Kept apart from the View handed to the base constructor, and the two arguments need not be
     * the same object.
     */
    public final ConstraintLayout root;
    public final Group group;
    public final ImageView icon;
    public final TextView label;
    public final View topDivider;
    public final View midDivider;
    public final View bottomDivider;

    public GroupPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout, Group itemsGroup, ImageView titleComponentEndButtonView, TextView textViewTitle, View topShadowView, View middleShadowView, View bottomShadowView){
        super(bindingComponent, root, 0);
        this.root = constraintLayout;
        this.group = itemsGroup;
        this.icon = titleComponentEndButtonView;
        this.label = textViewTitle;
        this.topDivider = topShadowView;
        this.midDivider = middleShadowView;
        this.bottomDivider = bottomShadowView;
    }
}
