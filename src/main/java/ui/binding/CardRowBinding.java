/*
 * Holds the views of a small row in fields so callers reach them directly, and hands a root to the
 * view-binding contract. Two constructors fill the same fields: one fixes viewType to 1, the other
 * takes it as an argument. The inflate factory builds the row in code with viewType 0, and getRoot
 * reads viewType to pick the class the stored root is cast to.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardRowBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Picks the cast in getRoot: 0 and 1 mean a ConstraintLayout root, and any other value means a
     * CardView.
     */
    public final int viewType;
    public final ViewGroup root;

    public final AppCompatImageView icon;
    /**
     * The first constructor fills this from the arrow image, while inflate passes the title view
     * here as well.
     */
    public final View extra;
    public final TextView title;

    public CardRowBinding(ConstraintLayout constraintLayout, AppCompatImageView imageViewDot, AppCompatImageView imageViewArrow, AppCompatTextView appCompatTextView){
        super();
        this.viewType = 1;
        this.root = constraintLayout;
        this.icon = imageViewDot;
        this.extra = imageViewArrow;
        this.title = appCompatTextView;
    }

    public CardRowBinding(ViewGroup viewGroup, AppCompatImageView imageViewDot, TextView textView, View view, int i){
        super();
        this.viewType = i;
        this.root = viewGroup;
        this.icon = imageViewDot;
        this.title = textView;
        this.extra = view;
    }

    /** A row built in code: an icon and a title side by side (the gallery's add-video cell). */
    public static CardRowBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        android.content.Context context = inflater.getContext();
        ConstraintLayout root = new ConstraintLayout(context);
        // Params are set before any attach so the row fills the parent's width and wraps its
        // height.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AppCompatImageView icon = new AppCompatImageView(context);
        icon.setId(View.generateViewId());
        AppCompatTextView title = new AppCompatTextView(context);
        title.setId(View.generateViewId());
        root.addView(icon);
        root.addView(title);
        // With attachToParent false, parent is never touched.
        if (attachToParent) parent.addView(root);
        return new CardRowBinding(root, icon, title, title, 0);
    }

    // The root's concrete type depends on which layout this binding was made for.
    @Override
    public final View getRoot(){
        switch (viewType){
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            // Any other viewType needs a CardView root, or this cast throws ClassCastException.
            default:
                return (CardView) this.root;
        }
    }
}
