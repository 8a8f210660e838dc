/*
 * View binding for an overlay rooted in a ConstraintLayout that holds ten child views in public
 * final fields and returns the root from getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class OverlayRootBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final FrameLayout frame;
    public final AppCompatImageView close;
    public final AppCompatImageView action;
    public final ImageView image;
    public final ImageView image2;
    public final RecyclerView list;
    public final TextView label;
    public final View divider1;
    public final View divider2;

    /**
     * Arguments fill fields in order: the two ImageView parameters become image and image2, and
     * the two shadow views become divider1 and divider2.
     */
    public OverlayRootBinding(ConstraintLayout root, AppCompatImageView titleImageView, FrameLayout flipListLayout, AppCompatImageView destroyButtonImageView, AppCompatImageView downloadImageView, ImageView effectButtonImageView, ImageView flipButtonImageView, RecyclerView effectListView, TextView consoleTextView, View topShadowView, View stickerShadowView ){
        super();
        this.root = root;
        this.icon = titleImageView;
        this.frame = flipListLayout;
        this.close = destroyButtonImageView;
        this.action = downloadImageView;
        this.image = effectButtonImageView;
        this.image2 = flipButtonImageView;
        this.list = effectListView;
        this.label = consoleTextView;
        this.divider1 = topShadowView;
        this.divider2 = stickerShadowView;
    }

    @Override
    public final View getRoot(){
        // Returns the ConstraintLayout given to the constructor with no cast, because the field
        // already has that type.
        return this.root;
    }
}
