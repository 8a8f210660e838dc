package androidx.databinding;

/**
 * Stands in for the androidx.databinding.DataBinderMapperImpl that the Android Gradle plugin
 * generates into the app: a MergedDataBinderMapper of the modules' mappers. The tree's mapper for
 * the bindings in ui/binding is com.zallalio.beauty_full's (it brings in
 * androidx.databinding.library.baseAdapters' through collectDependencies), com.elrino.camerafilter's
 * maps the camera screen's layouts; each is named by class, as
 * the plugin does for feature modules, so that it is used once it is built.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.zallalio.beauty_full.DataBinderMapperImpl");
        addMapper("databinding.LoadingDataBinderMapper"); // the loading dialog layouts (dialog.loading.LoadingDialog)
        addMapper("com.elrino.camerafilter.DataBinderMapperImpl");
    }
}
