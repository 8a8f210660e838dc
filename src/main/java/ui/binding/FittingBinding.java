/*
 * Abstract data binding holder for a layout with a ViewPager2, a tab layout, a fitting view, a
 * Lottie animation, a RecyclerView, four image views, six text views, a FrameLayout and four plain
 * views. The constructor stores each view in a final field once; the getters at the end hand a few
 * of those fields out under other names, so code reading through a getter and code reading the
 * field get the same view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.zallalio.beauty_full.common.fitting.ui.view.tabtrip.GlowifySmartTabLayout;
import com.zallalio.beauty_full.common.fitting.widget.GlowifyFittingView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FittingBinding extends ViewDataBinding {
    public final ViewPager2 pager;
    public final AppCompatTextView textSix;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textTwo;
    public final AppCompatTextView textFive;
    public final AppCompatTextView textFour;
    public final AppCompatTextView textThree;
    public final AppCompatImageView imageViewFour;
    public final AppCompatImageView imageViewThree;
    public final AppCompatImageView imageViewTwo;
    public final AppCompatImageView imageViewOne;
    public final LottieAnimationView lottieView;
    public final RecyclerView recyclerView;
    public final GlowifySmartTabLayout tabLayout;
    public final GlowifyFittingView fittingView;
    public final FrameLayout frameLayout;
    public final View viewFour;
    public final View viewOne;
    public final View viewThree;
    public final View viewTwo;

    /**
     * Parameters do not follow the field order: imageViewFour comes between textTwo and textThree,
     * so a caller must pass views in this exact order or two views of the same type swap silently.
     */
    public FittingBinding(  DataBindingComponent component,  View root, FrameLayout frameLayout, AppCompatImageView imageViewOne, AppCompatImageView imageViewTwo, AppCompatImageView imageViewThree, GlowifyFittingView fittingView, LottieAnimationView lottieView, RecyclerView recyclerView, GlowifySmartTabLayout tabLayout, AppCompatTextView textOne, AppCompatTextView textTwo, AppCompatImageView imageViewFour, AppCompatTextView textThree, AppCompatTextView textFour, AppCompatTextView textFive, AppCompatTextView textSix, View viewOne, View viewTwo, View viewThree, View viewFour, ViewPager2 pager) {
        // A local field count of 0 leaves nothing for the library to observe.
        super(component, root, 0);
        this.frameLayout = frameLayout;
        this.imageViewOne = imageViewOne;
        this.imageViewTwo = imageViewTwo;
        this.imageViewThree = imageViewThree;
        this.fittingView = fittingView;
        this.lottieView = lottieView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.imageViewFour = imageViewFour;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.pager = pager;
    }

    // The names the edit screen and its handlers read these views by.
    public FrameLayout getFlBannerAds() { return frameLayout; }
    public LottieAnimationView getLtvLoading() { return lottieView; }
    /**
     * The failed and loading titles are textThree and textFour, so swapping those two constructor
     * arguments swaps what these two getters return.
     */
    public AppCompatTextView getTxtTitleFailed() { return textThree; }
    public AppCompatTextView getTxtTitleLoading() { return textFour; }
    public View getVLoading() { return viewOne; }
    /**
     * The close button is imageViewOne, the first image argument, not imageViewFour.
     */
    public AppCompatImageView getImgClose() { return imageViewOne; }
    /**
     * The watermark is textSix, the last text argument.
     */
    public AppCompatTextView getTxtWatermark() { return textSix; }
}
