package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zallalio.beauty_full.common.clothes.widget.GlowifyRoundedCornerImageView;

/**
 * Same shape as FittingItemBinding, but the image view class comes from the clothes package
 * instead of the fitting package.
 */
public abstract class GlowCardBinding extends androidx.databinding.ViewDataBinding {

    public static final int emptyFlags;

    static {
        emptyFlags = 0;
    }

    public final GlowifyRoundedCornerImageView photo;
    public final AppCompatTextView title;
    public final View divider;

    public GlowCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, GlowifyRoundedCornerImageView towerImageView, AppCompatTextView towerTextView, View lineView){
        super(bindingComponent, root, 0);
        this.photo = towerImageView;
        this.title = towerTextView;
        this.divider = lineView;
    }

    /** The item built in code: the style picture, its title and a divider. */
    public static GlowCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.content.Context context = inflater.getContext();
        android.widget.LinearLayout root = new android.widget.LinearLayout(context);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.util.AttributeSet attrs;
        try {
            org.xmlpull.v1.XmlPullParser parser = org.xmlpull.v1.XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new java.io.StringReader("<view/>"));
            parser.next();
            attrs = android.util.Xml.asAttributeSet(parser);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        GlowifyRoundedCornerImageView photo = new GlowifyRoundedCornerImageView(context, attrs);
        AppCompatTextView title = new AppCompatTextView(context);
        View divider = new View(context);
        root.addView(photo);
        root.addView(title);
        root.addView(divider);
        if (attachToParent) parent.addView(root);
        return new GlowCardBinding(null, root, photo, title, divider) {
            @Override public void invalidateAll() {}
            @Override public boolean hasPendingBindings() { return false; }
            @Override protected void executeBindings() {}
        };
    }
}
