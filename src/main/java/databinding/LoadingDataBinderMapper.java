package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.aisupercam.R;

/**
 * Data-binding mapper of the loading dialog layouts (the role of the mapper the build plugin
 * generates for a module); androidx.databinding.DataBinderMapperImpl adds it by name.
 */
public class LoadingDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.dialog_loading) return new DialogLoadingBinding(bindingComponent, view);
        if (layoutId == R.layout.dialog_loading_corner) return new DialogLoadingCornerBinding(bindingComponent, view);
        if (layoutId == R.layout.dialog_loading_material) return new DialogLoadingMaterialBinding(bindingComponent, view);
        if (layoutId == R.layout.dialog_loading_material_2) return new DialogLoadingMaterial2Binding(bindingComponent, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }
}
