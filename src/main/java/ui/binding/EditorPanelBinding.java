/*
 * Abstract data-binding base for an editing panel that keeps seventeen constructor views in public
 * final fields: a frame, seven image buttons, an animation view, two lists, three texts and three
 * divider views. Subclasses supply the binding cycle, and the 0 passed up means no observable
 * local fields are tracked. The getters at the end give screen-specific names to ten of the fields
 * and return them as stored.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class EditorPanelBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout frame;
    public final AppCompatImageView undo;
    public final AppCompatImageView redo;
    public final AppCompatImageView brush;
    public final AppCompatImageView eraser;
    public final AppCompatImageView zoomIn;
    public final AppCompatImageView zoomOut;
    public final AppCompatImageView help;
    public final LottieAnimationView animation;
    public final RecyclerView list;
    public final RecyclerView tools;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView captionText;
    public final View topDivider;
    public final View midDivider;
    public final View bottomDivider;

    /**
     * Each argument lands in exactly one field in parameter order, and argument and field names
     * need not agree; for example, segmentFailedTextView is stored as subtitleText.
     */
    public EditorPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View contentLayout, FrameLayout flipListLayout, AppCompatImageView undoButtonImageView, AppCompatImageView redoButtonImageView, AppCompatImageView brushButtonImageView, AppCompatImageView eraseButtonImageView, AppCompatImageView zoomInButtonImageView, AppCompatImageView zoomOutButtonImageView, AppCompatImageView helpButtonImageView, LottieAnimationView segmentLoadingView, RecyclerView drawingListView, RecyclerView segmentListView, AppCompatTextView textViewTitle, AppCompatTextView segmentFailedTextView, AppCompatTextView drawingEmptyTextView, View topShadowView, View middleShadowView, View bottomShadowView){
        super(bindingComponent, contentLayout, 0);
        this.frame = flipListLayout;
        this.undo = undoButtonImageView;
        this.redo = redoButtonImageView;
        this.brush = brushButtonImageView;
        this.eraser = eraseButtonImageView;
        this.zoomIn = zoomInButtonImageView;
        this.zoomOut = zoomOutButtonImageView;
        this.help = helpButtonImageView;
        this.animation = segmentLoadingView;
        this.list = drawingListView;
        this.tools = segmentListView;
        this.titleText = textViewTitle;
        this.subtitleText = segmentFailedTextView;
        this.captionText = drawingEmptyTextView;
        this.topDivider = topShadowView;
        this.midDivider = middleShadowView;
        this.bottomDivider = bottomShadowView;
    }

    // The names the hair/outfit screen reads these views by.
    public FrameLayout getFlBannerAds() { return frame; }
    public LottieAnimationView getLtvLoading() { return animation; }
    /**
     * The three text getters map in order: none, loading and failed go to titleText, subtitleText
     * and captionText.
     */
    public AppCompatTextView getTxtTitleNone() { return titleText; }
    public AppCompatTextView getTxtTitleLoading() { return subtitleText; }
    public AppCompatTextView getTxtTitleFailed() { return captionText; }
    public View getVLoading() { return topDivider; }
    /**
     * The image getters cover zoomIn, zoomOut, help and redo. Undo, brush, eraser, both lists and
     * the mid and bottom dividers have no getter and are read through the fields.
     */
    public AppCompatImageView getImgOrigin() { return zoomIn; }
    public AppCompatImageView getImgPreview() { return zoomOut; }
    public AppCompatImageView getImgReport() { return help; }
    public AppCompatImageView getImgCompare() { return redo; }
}
