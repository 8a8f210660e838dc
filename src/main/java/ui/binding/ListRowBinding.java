/*
 * View binding for a row rooted in a RelativeLayout with one image and four texts, which it
 * exposes both as fields and through named getters.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ListRowBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout root;

    public final AppCompatImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView caption;
    public final TextView footer;

    public ListRowBinding(RelativeLayout root, AppCompatImageView icon, TextView title, TextView subtitle, TextView caption, TextView footer){
        super();
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.footer = footer;
    }

    // The names PromptDialogFragment's layout gives these views.
    public final AppCompatImageView getBtnClose() { return icon; }
    public final TextView getTvContent() { return title; }
    public final TextView getTvNegative() { return subtitle; }
    public final TextView getTvPositive() { return caption; }
    /**
     * Returns footer, the last TextView passed to the constructor, while getTvContent returns the
     * first.
     */
    public final TextView getTvTitle() { return footer; }

    @Override
    public final View getRoot(){
        // Returns the stored RelativeLayout as is, which satisfies the ViewBinding contract.
        return this.root;
    }
}
