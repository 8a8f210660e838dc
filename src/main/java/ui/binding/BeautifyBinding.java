/*
 * Binds the beautify screen's layout. inflate builds the view tree from
 * R.layout.beautify_activity, and the private constructor looks up each named child by id once,
 * storing it in a final field so callers read fields instead of searching the tree. getRoot
 * returns the top ConstraintLayout that was inflated.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.elrino.aisupercam.R;
import com.zallalio.beauty_full.common.expand.internal.ui.widgets.ExpandView;

/** View binding of layout beautify_activity (the beautify screen, beautify/BaseBeautifyActivity). */
public final class BeautifyBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgClose;
    public final TextView txtTitleFeature;
    public final ImageView btnSave;
    public final ExpandView reportView;
    public final TextView txtTitleNone;
    public final TextView txtBeautyGenFalse;
    public final RecyclerView rvOptions;
    public final ImageView btnBack;
    public final FrameLayout flBannerAds;
    public final View vDisable;
    public final LottieAnimationView lottieLoading;
    public final TextView txtLoading;

    /**
     * Each lookup runs only once, here. An id that the inflated layout lacks leaves its field null
     * rather than throwing.
     */
    private BeautifyBinding(ConstraintLayout root) {
        this.root = root;
        this.imgClose = root.findViewById(R.id.imgClose);
        this.txtTitleFeature = root.findViewById(R.id.txtTitleFeature);
        this.btnSave = root.findViewById(R.id.btnSave);
        this.reportView = root.findViewById(R.id.reportView);
        this.txtTitleNone = root.findViewById(R.id.txtTitleNone);
        this.txtBeautyGenFalse = root.findViewById(R.id.txtBeautyGenFalse);
        this.rvOptions = root.findViewById(R.id.rvOptions);
        this.btnBack = root.findViewById(R.id.btnBack);
        this.flBannerAds = root.findViewById(R.id.flBannerAds);
        this.vDisable = root.findViewById(R.id.vDisable);
        this.lottieLoading = root.findViewById(R.id.lottieLoading);
        this.txtLoading = root.findViewById(R.id.txtLoading);
    }

    public static BeautifyBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, whose
        // XML layout params are not resolved against any parent. The cast requires that root to be
        // a ConstraintLayout, or it throws ClassCastException.
        return new BeautifyBinding((ConstraintLayout) inflater.inflate(R.layout.beautify_activity, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
