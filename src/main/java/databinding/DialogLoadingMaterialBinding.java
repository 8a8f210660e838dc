package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of layout/dialog_loading_material.xml (dialog.loading.LoadingDialog): the animation and the text; no variables. */
public class DialogLoadingMaterialBinding extends ViewDataBinding {
    /** Read by LoadingDialog before it inflates; nothing to set up here. */
    public static final Object classInit = null;

    public final LottieAnimationView lottieView;
    public final TextView tvContent;

    public DialogLoadingMaterialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.lottieView = root.findViewById(com.elrino.aisupercam.R.id.lottie_view);
        this.tvContent = root.findViewById(com.elrino.aisupercam.R.id.tv_content);
    }

    @Override public void invalidateAll() {}

    @Override public boolean hasPendingBindings() { return false; }

    @Override protected void executeBindings() {}
}
