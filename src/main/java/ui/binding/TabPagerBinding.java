/*
 * Abstract holder for a tab layout with its ViewPager2, an image view, a divider and two
 * constraint groups, with one getter returning the image view under another name.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.zallalio.beauty_full.common.fitting.ui.view.tabtrip.GlowifySmartTabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ViewPager2 pager;
    public final Group groupTop;
    public final Group groupBottom;
    public final View divider;
    public final GlowifySmartTabLayout tabLayout;


    /**
     * Parameters start with groupTop and groupBottom, both Group, so swapping them compiles but
     * exchanges which group each field holds.
     */
    public TabPagerBinding(DataBindingComponent component, View root, Group groupTop, Group groupBottom, ImageView imageView, GlowifySmartTabLayout tabLayout, View divider,ViewPager2 pager) {
        // Zero local fields: only views are held.
        super(component, root, 0);
        this.groupTop = groupTop;
        this.groupBottom = groupBottom;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.pager = pager;

    }

    /** The name the collection screen reads its back button by. */
    public ImageView getImageViewFour() { return imageView; }
}
