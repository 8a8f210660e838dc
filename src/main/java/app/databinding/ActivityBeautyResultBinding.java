/*
 * Binds the activity_beauty_result layout. inflate builds the view tree with no parent. The
 * constructor then looks up each child once by its id, so the fields keep the same views for the
 * life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elrino.aisupercam.R;

/** View binding of layout activity_beauty_result (the beauty result/editor screen, app/beauty/edit/EditorActivity). */
public final class ActivityBeautyResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgHome;
    public final ImageView btnSave;
    public final TextView txtShare;
    public final ImageView imgPreviewOrigin;
    public final ImageView imgPreview;
    public final ImageView imgCompareOrigin;
    public final ImageView close;
    public final RecyclerView list;
    public final FrameLayout flBannerAds;

    private ActivityBeautyResultBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById gives null when the layout has no view with that id. A missing view
        // therefore shows up as a null field, not as an error here.
        this.imgHome = root.findViewById(R.id.imgHome);
        this.btnSave = root.findViewById(R.id.btnSave);
        this.txtShare = root.findViewById(R.id.txtShare);
        this.imgPreviewOrigin = root.findViewById(R.id.imgPreviewOrigin);
        this.imgPreview = root.findViewById(R.id.imgPreview);
        this.imgCompareOrigin = root.findViewById(R.id.imgCompareOrigin);
        this.close = root.findViewById(R.id.close);
        this.list = root.findViewById(R.id.list);
        this.flBannerAds = root.findViewById(R.id.flBannerAds);
    }

    public static ActivityBeautyResultBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root is returned. It must be
        // a ConstraintLayout or the cast throws.
        return new ActivityBeautyResultBinding((ConstraintLayout) inflater.inflate(R.layout.activity_beauty_result, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
